/*
 * Lets payment code call SpanUtils.with from its own package; the private constructor makes with
 * the only way to create one.
 */
package com.jh.jhpay.utils;

import android.widget.TextView;

/** The payment screens' span builder, the same as com.jh.qgp.utils.SpanUtils. */
public class SpanUtils extends com.jh.qgp.utils.SpanUtils {

    private SpanUtils(TextView textView) {
        super(textView);
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }
}
