/*
 * Shows short toasts through the application context kept from construction. A new Toast is built
 * on every showToastShort call, so one instance can show many messages.
 */
package com.jh.app.util;

import android.content.Context;
import android.widget.Toast;

public class BaseToastV {

    private final Context context;

    private BaseToastV(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BaseToastV getInstance(Context context) {
        return new BaseToastV(context);
    }

    public void showToastShort(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
