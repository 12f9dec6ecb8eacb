/*
 * Keeps the item list and one change callback: SmartTagFlowLayout registers its rebuild through
 * setOnDataChanged, and notifyDataChanged just runs it, so list edits appear only after that call.
 */
package com.jh.qgp.view.flowlayout;

import android.view.View;

import java.util.List;

/** Gives a SmartTagFlowLayout one view per item of its list; notifyDataChanged rebuilds them. */
public abstract class SmartTagAdapter<T> {

    private final List<T> data;
    private Runnable onDataChanged;

    public SmartTagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(SmartFlowLayout parent, int position, T t);

    int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }
}
