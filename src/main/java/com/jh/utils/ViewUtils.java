/*
 * Adds getScreenWidth on top of the inherited utilities, returning whatever the parent's getWidth
 * gives.
 */
package com.jh.utils;

import android.content.Context;

public class ViewUtils extends com.jh.qgp.utils.ViewUtils {

    public static int getScreenWidth(Context context) {
        return getWidth(context);
    }
}
