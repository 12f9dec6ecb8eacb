/*
 * A FrameLayout with a small indeterminate ProgressBar centered in it. TwinklingRefreshLayout uses
 * it as the default header, and BallPulseView extends it for the bottom view.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A spinner in the middle: the refresh header. */
public class ProgressLayout extends FrameLayout {

    public ProgressLayout(Context context) {
        super(context);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
