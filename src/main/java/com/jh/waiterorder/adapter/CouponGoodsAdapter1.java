/*
 * Binds gift products to lay_pic_hall_food_single rows through BaseQuickAdapter. Each bind loads
 * the picture with rounded corners, fills name, count and price, and hides the flavor and cook
 * fields that this layout shares with other dish lists.
 */
package com.jh.waiterorder.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.ordermeal.R;
import com.jh.waiterorder.bean.adapterdata.CouponGoodsAdapterBean;

import java.util.List;

/**
 * Gift products: picture, name, sku, count and price; a disabled gift is faded.
 */
public class CouponGoodsAdapter1 extends BaseQuickAdapter<CouponGoodsAdapterBean, BaseViewHolder> {

    public CouponGoodsAdapter1(Context context, List<CouponGoodsAdapterBean> data) {
        super(R.layout.lay_pic_hall_food_single, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponGoodsAdapterBean item) {
        JHImageLoader.with(mContext).url(item.getProductPicture()).rectRoundCorner(6).into(helper.getView(R.id.iv_img));
        // In BaseViewHolder, setGone(id, visible) shows the view when true and removes it when
        // false. The sku therefore appears only when non-empty, and flavors and cook are always
        // hidden. Price shows as "¥ 12.00".
        helper.setText(R.id.tv_good_name, item.getProductName())
                .setText(R.id.tv_good_sku, item.getSkuName())
                .setGone(R.id.tv_good_sku, !TextUtils.isEmpty(item.getSkuName()))
                .setGone(R.id.tv_good_flavors, false)
                .setGone(R.id.tv_good_cook, false)
                .setText(R.id.tv_good_num, "x " + item.getCount())
                .setText(R.id.tv_good_price, "¥ " + String.format("%.2f", item.getPrice()));
        // Alpha is set on every bind, so a recycled row never keeps the previous item's fading.
        helper.itemView.setAlpha(item.isEnabled() ? 1f : 0.5f);
    }
}
