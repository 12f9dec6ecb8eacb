/*
 * Turns dp into pixels by handing off to DensityUtil.dip2px.
 */
package com.jh.supervisecom.util;

import android.content.Context;

import com.jh.util.DensityUtil;

public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
