/*
 * Renders each code string as a selectable TextView for a flow layout. The code is prefixed with a
 * bold bullet, with the bullet at size 15 and the code at size 13, both in one dark color.
 */
package com.jh.writeoff.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.jh.qgp.utils.SpanUtils;
import com.jh.qgp.view.flowlayout.SmartFlowLayout;
import com.jh.qgp.view.flowlayout.SmartTagAdapter;

import java.util.List;

public class WriteOffRecordCodeAdapter extends SmartTagAdapter<String> {

    private Context mContext;

    public WriteOffRecordCodeAdapter(Context context,List<String> list) {
        super(list);
        mContext = context;
    }

    @Override
    public View getView(SmartFlowLayout parent, int position, String code) {
        // A new view is built for each position; none is reused.
        TextView textView = new TextView(mContext);
        // Selectable text lets the user copy a code from the list.
        textView.setTextIsSelectable(true);
        SpanUtils.with(textView)
                .append("· ")
                .setBold()
                .setFontSize(15, true)
                .append(code)
                .setFontSize(13, true)
                .create();
        textView.setTextColor(Color.parseColor("#2F3856"));
        return textView;
    }
}
