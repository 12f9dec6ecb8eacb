/*
 * Converts dp to pixels by passing the call to DensityUtil.dip2px.
 */
package com.jh.einfo.utils;

import android.content.Context;

import com.jh.util.DensityUtil;

public class DeviceUtils {

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
