/*
 * The list is static, so every registered callback shares the same one. A created activity is
 * appended and a destroyed one is removed; the other lifecycle events are ignored.
 */
package com.jh.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the activities that are created and not yet destroyed (registered by PublicApplication). */
public class PublicActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final List<Activity> CREATED = new ArrayList<>();

    /**
     * Returns the list itself, so callers see it change as activities come and go; it keeps the
     * activities in the order they were created.
     */
    public static List<Activity> getCreateActivitys() {
        return CREATED;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        CREATED.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        CREATED.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
