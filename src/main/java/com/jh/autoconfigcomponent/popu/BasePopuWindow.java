/*
 * The constructor inflates the layout, sizes the window to fill its parent and makes it focusable
 * (the last argument), so the popup receives key and touch input first. Subclasses reach their
 * views through view. The background is black with alpha 0x80, so it is about half transparent.
 */
package com.jh.autoconfigcomponent.popu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup over the whole window, its layout's content at the bottom on a dimmed backdrop.
 */
public class BasePopuWindow extends PopupWindow {

    protected Context mContext;
    protected View view;

    public BasePopuWindow(Context context, int layoutRes) {
        super(LayoutInflater.from(context).inflate(layoutRes, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.mContext = context;
        this.view = getContentView();
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
    }
}
