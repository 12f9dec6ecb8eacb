/*
 * Collects the permissions not yet granted and answers at once when there are none or when the
 * context is not a FragmentActivity. Otherwise it registers a one-shot callback on the activity's
 * ActivityResultRegistry and launches the system request for the missing ones only. When the
 * result arrives, the callback unregisters itself and makes exactly one listener call.
 */
package com.jh.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permissions: granted ones go straight to onGranted; missing ones are asked of the user
 * through the activity when the context is a FragmentActivity, otherwise they are reported denied.
 */
public class JHPermission {

    /**
     * Gives each registration from this class its own registry key, so overlapping requests on one
     * activity do not replace each other's callback.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    private final Context context;

    private JHPermission(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new instance bound to the given context; nothing is cached.
     */
    public static JHPermission getInstance(Context context) {
        return new JHPermission(context);
    }

    public void request(PermissionOptions options, final PermissionListener listener) {
        final List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            listener.onDenied(missing);
            return;
        }
        // A one-slot list lets the lambda reach the launcher that register returns, because a
        // lambda cannot read a local variable inside that variable's own initializer.
        final List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
        launcher.add(((FragmentActivity) context).getActivityResultRegistry().register(
                "JHPermission" + SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    // Unregistering frees the key and drops the registry's reference to this
                    // callback once the result is in.
                    launcher.get(0).unregister();
                    List<String> denied = new ArrayList<>();
                    for (String permission : missing) {
                        // A permission that is absent from the result map, or mapped to false,
                        // counts as denied.
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            denied.add(permission);
                        }
                    }
                    if (denied.isEmpty()) {
                        listener.onGranted();
                    } else {
                        listener.onDenied(denied);
                    }
                }));
        launcher.get(0).launch(missing.toArray(new String[0]));
    }
}
