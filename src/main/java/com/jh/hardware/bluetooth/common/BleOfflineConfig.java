package com.jh.hardware.bluetooth.common;

import com.jh.common.application.PublicApplication;
import com.jh.jhtool.utils.JHSharedPreferencesUtils;

/**
 * Whether an offline car use is under way; kept in the shared preferences so it outlives the app.
 */
public class BleOfflineConfig {

    private static final String KEY = "BleRecentUseCar";

    public static boolean isRecentUseCar() {
        return "true".equals(JHSharedPreferencesUtils.init(PublicApplication.getInstance()).getString(KEY));
    }

    public static void setRecentUseCar(boolean using) {
        JHSharedPreferencesUtils.init(PublicApplication.getInstance()).putString(KEY, String.valueOf(using));
    }
}
