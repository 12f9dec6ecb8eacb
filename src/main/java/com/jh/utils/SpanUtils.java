/*
 * Exposes com.jh.qgp.utils.SpanUtils in this package, passing the TextView straight to its
 * constructor.
 */
package com.jh.utils;

import android.widget.TextView;

public class SpanUtils extends com.jh.qgp.utils.SpanUtils {

    protected SpanUtils(TextView textView) {
        super(textView);
    }
}
