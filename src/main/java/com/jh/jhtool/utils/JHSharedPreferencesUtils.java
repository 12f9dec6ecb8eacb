/*
 * Each init builds a thin wrapper over the same private preferences file, reached through the
 * application context, so all wrappers see the same data.
 */
package com.jh.jhtool.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's shared preferences (file "jh_shared_preferences"). */
public class JHSharedPreferencesUtils {

    private final SharedPreferences preferences;

    private JHSharedPreferencesUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("jh_shared_preferences", Context.MODE_PRIVATE);
    }

    public static JHSharedPreferencesUtils init(Context context) {
        return new JHSharedPreferencesUtils(context);
    }

    /** The value of key, "" when unset. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // getString already sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
