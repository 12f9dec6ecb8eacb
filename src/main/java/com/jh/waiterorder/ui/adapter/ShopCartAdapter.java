/*
 * Renders each cart entry as one list row: a styled line of name, sku and flavor, then either a
 * formatted price with quantity controls or a failure reason with a delete icon. Which one is
 * shown depends on the isEffective flag fixed at construction, so every row of one adapter
 * instance gets the same treatment. onBindViewHolder lets a caller refresh only the quantity text
 * by notifying with any non-empty payload.
 */
package com.jh.waiterorder.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.ordermeal.R;
import com.jh.utils.HandleStrHelper;
import com.jh.utils.SpanUtils;
import com.jh.waiterorder.bean.MealShopCartBean;

import java.util.List;

public class ShopCartAdapter extends BaseQuickAdapter<MealShopCartBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Same list handed to the superclass; onBindViewHolder reads rows from it directly by adapter
     * position.
     */
    private List<MealShopCartBean> mData;
    private boolean isEffective;

    public ShopCartAdapter(List<MealShopCartBean> data, Context mContext, boolean isEffective) {
        super(R.layout.lay_cart_item, data);
        this.mContext = mContext;
        this.mData = data;
        this.isEffective = isEffective;
    }

    @Override
    protected void convert(BaseViewHolder helper, MealShopCartBean item) {

        // One spannable line: the item name in bold dark text, then sku and flavor in grey, each
        // passed through HandleStrHelper.handleStr first.
        SpanUtils.with((TextView) helper.getView(R.id.tv_info))
                .append(item.getShopInfo())
                .setBold()
                .setForegroundColor(mContext.getResources().getColor(R.color.black_333))
                .append(HandleStrHelper.handleStr(item.getSku()))
                .setForegroundColor(mContext.getResources().getColor(R.color.black_999))
                .append(HandleStrHelper.handleStr(item.getFlavor()))
                .setForegroundColor(mContext.getResources().getColor(R.color.black_999))
                .create();

        TextView tv_price_or_status = helper.getView(R.id.tv_price_or_status);

        if (isEffective) {
            // The price arrives as a string and is shown with two decimals, e.g. "12.5" becomes "¥
            // 12.50"; text that is not a number makes parseDouble throw.
            tv_price_or_status.setText("¥ " + String.format("%.2f", Double.parseDouble(item.getPrice())));
            tv_price_or_status.setTextColor(mContext.getResources().getColor(R.color.color_f76b2d));
            tv_price_or_status.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // setGone with false hides a view, so valid rows hide delete and show the minus, count
            // and plus controls.
            helper.setGone(R.id.iv_del, false);
            helper.setGone(R.id.iv_sub_dishes, true);
            helper.setGone(R.id.tv_dishes_num, true);
            helper.setGone(R.id.iv_add_dishes, true);

            helper.setText(R.id.tv_dishes_num, "" + item.getNum());

            if (helper.getLayoutPosition() == getItemCount() - 1) {
                helper.setVisible(R.id.v_line, false);
            } else {
                helper.setVisible(R.id.v_line, true);
            }

        } else {
            tv_price_or_status.setText(item.getFailure_reason());
            tv_price_or_status.setTextColor(mContext.getResources().getColor(R.color.black_999));
            tv_price_or_status.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // Invalid rows show only the delete icon and force a white row background.
            helper.setGone(R.id.iv_del, true);
            helper.setGone(R.id.iv_sub_dishes, false);
            helper.setGone(R.id.tv_dishes_num, false);
            helper.setGone(R.id.iv_add_dishes, false);
            helper.setBackgroundColor(R.id.rl_lay, mContext.getResources().getColor(R.color.color_ffffff));

            if (helper.getLayoutPosition() == getItemCount() - 1) {
                helper.setVisible(R.id.v_line, false);
            } else {
                helper.setVisible(R.id.v_line, true);
            }
        }

        helper.addOnClickListener(R.id.iv_del)
                .addOnClickListener(R.id.iv_sub_dishes)
                .addOnClickListener(R.id.iv_add_dishes);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind through convert; any payload only rewrites the quantity
        // text, leaving the rest of the row untouched.
        if (payloads.isEmpty()) {
            convert(holder, mData.get(position));
        } else {
            holder.setText(R.id.tv_dishes_num, "" + mData.get(position).getNum());
        }
    }
}
