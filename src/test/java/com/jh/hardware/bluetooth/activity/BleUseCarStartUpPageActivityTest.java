/*
 * Drives the startup page of an offline car use, opened through the component's own opener. With
 * camera permission granted, three minutes of main-looper time must yield exactly one uploaded
 * photo and a status line counting it. Park and patrol taps toggle BleCarConfig.IS_STOP and post
 * reports of type 0 and then type 1. Destroying the page must stop the three-minute photo cycle.
 */
package com.jh.hardware.bluetooth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jh.bluetoothhardwarecomponentinterface.inter.BleCarInterface;
import com.jh.component.getImpl.ImplerControl;
import com.jh.hardware.bluetooth.R;
import com.jh.hardware.bluetooth.common.BleCarConfig;
import com.jh.testsupport.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class BleUseCarStartUpPageActivityTest extends StubServerTest {

    @Test
    public void takesAndUploadsAPhotoEveryThreeMinutesAndReportsParkAndPatrol() {
        // Without the camera permission, no photo would be taken.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BleCarInterface cars = (BleCarInterface) ImplerControl.getInstance().getImpl(BleCarInterface.COMPONENT_NAME, "BleCarInterface", null);
        cars.startOfflineBleUserCarActivity(host);
        ActivityController<BleUseCarStartUpPageActivity> controller =
                Robolectric.buildActivity(BleUseCarStartUpPageActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        BleUseCarStartUpPageActivity page = controller.get();
        // Opening the page marks the car as recently used.
        assertTrue(cars.getIsRecentUseCar());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        idleUntil(() -> server.list("blePhotos").size() == 1);
        JsonObject photo = server.list("blePhotos").get(0).getAsJsonObject();
        // The uploaded Picture field must carry data.
        assertFalse(photo.get("Picture").getAsString().isEmpty());
        TextView status = page.findViewById(R.id.tv_ble_use_car_status);
        idleUntil(() -> status.getText().toString().equals("已上传照片 1 张"));

        page.findViewById(R.id.tv_ble_use_car_park).performClick();
        // IS_STOP is a static flag, so it is polled until the park request has gone through.
        idleUntil(() -> BleCarConfig.IS_STOP);
        page.findViewById(R.id.tv_ble_use_car_patrol).performClick();
        idleUntil(() -> !BleCarConfig.IS_STOP);
        assertEquals(0, server.list("bleReports").get(0).getAsJsonObject().get("Type").getAsInt());
        assertEquals(1, server.list("bleReports").get(1).getAsJsonObject().get("Type").getAsInt());

        controller.pause().stop().destroy();
        // Six minutes covers two more photo periods, so the count staying at 1 shows that destroy
        // cancelled the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        idleFor(500);
        assertEquals(1, server.list("blePhotos").size());
    }
}
