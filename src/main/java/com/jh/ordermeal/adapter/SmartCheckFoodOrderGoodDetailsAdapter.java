/*
 * Binds each of an order's goods into the single-dish layout through BaseQuickAdapter's convert
 * callback. The constructor hands the layout and the list to the base class. convert loads the
 * picture with rounded corners, fills the text views and hides optional lines that are empty. The
 * operation label shows only when the dish has an operation and the screen has set a child-click
 * listener to handle its tap.
 */
package com.jh.ordermeal.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.ordermeal.R;
import com.jh.ordermeal.responses.OrderListBean;

import java.util.List;

/**
 * The goods of an order: picture, name, sku, flavors, cooking, count and unit price, and the dish's
 * operation where the screen handles it (an item child click listener is set).
 */
public class SmartCheckFoodOrderGoodDetailsAdapter
        extends BaseQuickAdapter<OrderListBean.ItemsBean.GoodsBean, BaseViewHolder> {

    public SmartCheckFoodOrderGoodDetailsAdapter(Context context, List<OrderListBean.ItemsBean.GoodsBean> data) {
        super(R.layout.lay_pic_hall_food_single, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ItemsBean.GoodsBean item) {
        JHImageLoader.with(mContext).url(item.getProductPicture()).rectRoundCorner(6).into(helper.getView(R.id.iv_img));
        // setGone's flag is the visible state: true shows the view and false hides it. The price
        // must be numeric text: "12.5" becomes "¥ 12.50", and other text makes Double.parseDouble
        // throw. The operation view is always registered for clicks, but it can only be tapped
        // while visible.
        helper.setText(R.id.tv_good_name, item.getProductName())
                .setText(R.id.tv_good_sku, item.getSkuName())
                .setGone(R.id.tv_good_sku, !TextUtils.isEmpty(item.getSkuName()))
                .setText(R.id.tv_good_flavors, item.getFlavors())
                .setGone(R.id.tv_good_flavors, !TextUtils.isEmpty(item.getFlavors()))
                .setText(R.id.tv_good_cook, item.getCookName())
                .setGone(R.id.tv_good_cook, !TextUtils.isEmpty(item.getCookName()))
                .setText(R.id.tv_good_num, "x " + item.getCount())
                .setText(R.id.tv_good_price, "¥ " + String.format("%.2f", Double.parseDouble(item.getPrice())))
                .setText(R.id.tv_food_operation, item.getOperation() == null ? "" : item.getOperation().getName())
                .setGone(R.id.tv_food_operation, item.getOperation() != null && getOnItemChildClickListener() != null)
                .addOnClickListener(R.id.tv_food_operation);
    }
}
