/*
 * A plain ProgressLayout under another name; TwinklingRefreshLayout installs it as the default
 * bottom view.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout.Footer;

import android.content.Context;

import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;

/** The load-more footer: a spinner. */
public class BallPulseView extends ProgressLayout {

    public BallPulseView(Context context) {
        super(context);
    }
}
