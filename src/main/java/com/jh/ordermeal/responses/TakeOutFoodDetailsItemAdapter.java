/*
 * Binds TakeOutFoodDetailsItemBean rows into item_take_out_food_details_info, and reports taps on
 * tv_copy to the adapter's child-click listener.
 */
package com.jh.ordermeal.responses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.ordermeal.R;

import java.util.List;

/**
 * "title: content" rows; a copyable row shows tv_copy, reported as a child click.
 */
public class TakeOutFoodDetailsItemAdapter extends BaseQuickAdapter<TakeOutFoodDetailsItemBean, BaseViewHolder> {

    public TakeOutFoodDetailsItemAdapter(List<TakeOutFoodDetailsItemBean> data) {
        super(R.layout.item_take_out_food_details_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeOutFoodDetailsItemBean item) {
        // setGone shows tv_copy only for copy rows and hides it otherwise. Setting it on every
        // bind stops a recycled holder from keeping the previous row's visibility.
        helper.setText(R.id.tv_info_title, item.getTitle())
                .setText(R.id.tv_info_content, item.getShowContent())
                .setGone(R.id.tv_copy, item.isCopy());
        if (item.isCopy()) {
            helper.addOnClickListener(R.id.tv_copy);
        }
    }
}
