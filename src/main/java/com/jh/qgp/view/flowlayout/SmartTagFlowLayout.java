/*
 * Builds its children from a SmartTagAdapter: setAdapter keeps the adapter, points its change
 * callback at fill and fills once, and fill removes every child and asks the adapter for a fresh
 * view per item.
 */
package com.jh.qgp.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A flow layout of tags made by a SmartTagAdapter; a tap on a tag goes to OnTagClickListener. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SmartTagFlowLayout extends SmartFlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, SmartFlowLayout parent);
    }

    private SmartTagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public SmartTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTagAdapter getAdapter() {
        return adapter;
    }

    // adapter must be non-null; it is dereferenced at once.
    public void setAdapter(SmartTagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::fill);
        fill();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    private void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each click lambda captures its own index.
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> {
                // Read at click time, so a listener set after setAdapter still gets clicks.
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }
}
