/*
 * Renders each diner-count string into a grid cell and styles one cell as chosen. convert compares
 * the row's layout position with the stored position on every bind. A change made through
 * setPosition therefore shows only once the caller has the rows rebound, for example with
 * notifyDataSetChanged.
 */
package com.jh.waiterorder.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.ordermeal.R;

import java.util.List;

/**
 * Diner counts in a grid; the count at position is highlighted (-1: none).
 */
public class HaveMealPeopleNumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    /**
     * Compared with getLayoutPosition; -1 matches no cell, so nothing is highlighted.
     */
    private int position;

    public HaveMealPeopleNumAdapter(List<String> data, Context context, int position) {
        super(R.layout.lay_people_num_item, data);
        this.context = context;
        this.position = position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Example: position 2 gives the third cell the selected text color and background, and
        // every other cell gets the plain pair, so a recycled cell never keeps old styling.
        boolean selected = helper.getLayoutPosition() == position;
        helper.setText(R.id.tv_people_num, item);
        helper.setTextColor(R.id.tv_people_num, context.getResources().getColor(selected ? R.color.color_ffffff : R.color.black_333));
        helper.setBackgroundRes(R.id.tv_people_num, selected ? R.drawable.shape_solid_f76b2d_corner_4 : R.drawable.shape_solid_fffffff_corner_4);
    }
}
