/*
 * Builds one short toast when constructed and shows it on request; each getInstance call makes a
 * new toast. It uses the application context, so the toast keeps no reference to the calling
 * activity.
 */
package com.jh.app.util;

import android.content.Context;
import android.widget.Toast;

/** A short toast with the given text. */
public class BaseToast {

    private final Toast toast;

    private BaseToast(Context context, String text) {
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public static BaseToast getInstance(Context context, String text) {
        return new BaseToast(context, text);
    }

    public void show() {
        toast.show();
    }
}
