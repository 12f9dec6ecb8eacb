/*
 * One shared instance answers identity questions: the id comes from the common AppSystem, and the
 * version name and code are read from the package manager on every call.
 */
package com.jh.system.application;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jh.common.application.PublicApplication;

/** The app's id (the same as com.jh.common.app.application.AppSystem's) and version. */
public class AppSystem {

    private static final AppSystem INSTANCE = new AppSystem();

    public static AppSystem getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return com.jh.common.app.application.AppSystem.getInstance().getAppId();
    }

    public String getVersionName() {
        return packageInfo().versionName;
    }

    public String getVersionCode() {
        // The int versionCode is returned as its decimal text.
        return String.valueOf(packageInfo().versionCode);
    }

    private PackageInfo packageInfo() {
        PublicApplication app = PublicApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find the app's own package is treated as an unexpected state rather than
            // returned as null.
            throw new IllegalStateException(e);
        }
    }
}
