/*
 * Creates, but does not show, a ProgressDialog for the message, passing true as its third
 * argument.
 */
package com.jh.jhtool.utils;

import android.content.Context;

import com.jh.common.dialog.ProgressDialog;

public class JHProgressDialogUtils {

    public static ProgressDialog getDialog(Context context, String message) {
        return new ProgressDialog(context, message, true);
    }
}
