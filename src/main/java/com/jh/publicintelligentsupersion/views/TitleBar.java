/*
 * Lets screens set the title and the click listener through this package's own type and method
 * names. Both calls go straight to the JHTitleBar methods.
 */
package com.jh.publicintelligentsupersion.views;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.jhstyle.view.JHTitleBar;

/** The title bar of this package's screens: the same bar as JHTitleBar. */
public class TitleBar extends JHTitleBar {

    public interface OnViewClickListener extends JHTitleBar.OnViewClickListener {
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    public void setOnViewClick(OnViewClickListener listener) {
        super.setOnViewClick(listener);
    }
}
