/*
 * Supplies one inflated TextView per keyword to a SmartFlowLayout.
 */
package com.jh.waiterorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jh.ordermeal.R;
import com.jh.qgp.view.flowlayout.SmartFlowLayout;
import com.jh.qgp.view.flowlayout.SmartTagAdapter;

import java.util.List;

/**
 * Search-history keywords as tags.
 */
public class SmartCaterKeyWordAdapter extends SmartTagAdapter<String> {

    private Context context;

    public SmartCaterKeyWordAdapter(List<String> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(SmartFlowLayout parent, int position, String s) {
        // Inflated with attach false so the flow layout adds it itself; the layout's root must be
        // a TextView or the cast fails.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.lay_key_word_item, parent, false);
        tv.setText(s);
        return tv;
    }
}
