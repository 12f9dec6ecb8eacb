/*
 * Converts dp to pixels for the given context by delegating to DensityUtil.dip2px.
 */
package com.jh.amapcomponent.supermap.utils;

import android.content.Context;

import com.jh.util.DensityUtil;

public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
