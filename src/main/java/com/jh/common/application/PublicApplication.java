package com.jh.common.application;

import android.app.Application;

/**
 * The program's application: keeps itself for the code that needs a Context without one at hand.
 */
public class PublicApplication extends Application {

    private static PublicApplication instance;

    public static PublicApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
