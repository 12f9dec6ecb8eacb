/*
 * Binds gift coupons to item_gift_coupon rows through BaseQuickAdapter, one row per coupon.
 */
package com.jh.waiterorder.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.ordermeal.R;
import com.jh.waiterorder.bean.response.FullGiftCouponBean1;

import java.util.List;

/**
 * Gift coupons: name and amount.
 */
public class CouponAdapter1 extends BaseQuickAdapter<FullGiftCouponBean1, BaseViewHolder> {

    public CouponAdapter1(Context context, List<FullGiftCouponBean1> data) {
        super(R.layout.item_gift_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullGiftCouponBean1 item) {
        // The amount is formatted to two decimals after ¥, e.g. 5 gives "¥5.00". String.format
        // uses the default locale, so the decimal separator follows it.
        helper.setText(R.id.tv_coupon_name, item.getName())
                .setText(R.id.tv_coupon_amount, "¥" + String.format("%.2f", item.getAmount()));
    }
}
