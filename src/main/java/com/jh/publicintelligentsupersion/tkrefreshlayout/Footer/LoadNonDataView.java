/*
 * Has only a Context constructor, so it is built in code, showing the common_load_no_more text
 * centered.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout.Footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.jh.ordermeal.R;

/** The footer shown when there is nothing more to load. */
public class LoadNonDataView extends TextView {

    public LoadNonDataView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setText(R.string.common_load_no_more);
    }
}
