/*
 * Small view helpers: the screen width in pixels, forcing a view's layout size, and overriding the
 * window's brightness.
 */
package com.jh.qgp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ViewUtils {

    /** screen width in px */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet in a layout has no params, so plain ViewGroup params are created.
        // Otherwise the existing params keep their type and margins, and only width and height
        // change.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setViewSize(View view, double width, double height) {
        // Fractions are cut off, so 100.9 becomes 100.
        setViewSize(view, (int) width, (int) height);
    }

    /** 0..1, or a negative value for the system brightness */
    public static void setWindowBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Any negative value removes the override and hands control back to the system setting.
        // Values from 0 to 1 set the window's own brightness.
        params.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : brightness;
        activity.getWindow().setAttributes(params);
    }
}
