/*
 * Checks that JHPermission passes the user's answer to a camera request on to its
 * PermissionListener. Each round asks through JHPermission.getInstance, then feeds the activity a
 * permission result, first granted and then denied. That result carries the request code
 * Robolectric recorded for the last request, and the listener logs every call it receives.
 */
package com.jh.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JHPermissionTest {

    @Test
    public void answerOfTheUserReachesTheListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onGranted() {
                calls.add("granted");
            }

            @Override
            public void onDenied(List<String> denied) {
                calls.add("denied " + denied);
            }
        };
        String[] camera = {Manifest.permission.CAMERA};
        PermissionOptions options = new PermissionOptions.Builder().setPermissions(camera).build();
        // The order of the two answers fixes the expected log: onGranted first, then onDenied with
        // the denied camera permission.
        for (int answer : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            JHPermission.getInstance(activity).request(options, listener);
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    camera, new int[]{answer});
        }
        assertEquals("[granted, denied [android.permission.CAMERA]]", calls.toString());
    }
}
