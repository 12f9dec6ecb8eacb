/*
 * Formats an optional sku or flavor label as a parenthesised suffix; null or empty gives nothing.
 */
package com.jh.utils;

import android.text.TextUtils;

public class HandleStrHelper {

    /** A cart row's sku or flavor as a suffix after the dish name, e.g. "大份" gives " (大份)". */
    public static String handleStr(String str) {
        return TextUtils.isEmpty(str) ? "" : " (" + str + ")";
    }
}
