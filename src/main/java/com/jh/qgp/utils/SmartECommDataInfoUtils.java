/*
 * Stores the JSON under one fixed key in a private preferences file. Each call replaces the
 * previous value, and apply() writes to disk in the background.
 */
package com.jh.qgp.utils;

import android.content.Context;

import com.jh.common.app.application.AppSystem;

/** Keeps the checkout lines (JSON) for the checkout page. */
public class SmartECommDataInfoUtils {

    public static void setSmartOrderItemJson(String json) {
        AppSystem.getInstance().getContext().getSharedPreferences("smart_ecomm", Context.MODE_PRIVATE)
                .edit().putString("smartOrderItemJson", json).apply();
    }
}
