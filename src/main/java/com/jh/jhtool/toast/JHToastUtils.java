/*
 * Shows short toasts using the application context, so callers need no activity.
 */
package com.jh.jhtool.toast;

import android.widget.Toast;

import com.jh.common.application.PublicApplication;

public class JHToastUtils {

    public static void showShortToast(String text) {
        Toast.makeText(PublicApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
