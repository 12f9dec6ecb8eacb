/*
 * Robolectric tests of the car map screen, with AMap calls captured by ShadowAMap. records()
 * serves one square fence and four cars: two of store s1 with coordinates, one of s1 with none,
 * and one of store s2, so the map for s1 must show exactly two markers. The tests check marker
 * positions, the camera fitted to the fence and the ten-second car poll. They also check the car
 * sheet that a marker tap opens, and that the presenter keeps no strong hold on its view while a
 * request is in flight.
 */
package com.jh.hardware.bluetooth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jh.bluetoothhardwarecomponentinterface.inter.BleCarInterface;
import com.jh.component.getImpl.ImplerControl;
import com.jh.hardware.bluetooth.R;
import com.jh.hardware.bluetooth.impl.BleMapPresenterImpl;
import com.jh.hardware.bluetooth.view.IMapView;
import com.jh.testsupport.StubServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * Installs ShadowAMap over AMap; AMap's package is instrumented so that Robolectric can replace
 * its methods.
 */
@Config(shadows = ShadowAMap.class, instrumentedPackages = "com.amap.api.maps")
public class BleMapActivityTest extends StubServerTest {

    @Override
    protected String records() {
        return "{\"bleFences\":[{\"id\":\"f1\",\"storeId\":\"s1\",\"points\":[{\"latitude\":30.50,\"longitude\":114.30},"
                + "{\"latitude\":30.50,\"longitude\":114.32},{\"latitude\":30.52,\"longitude\":114.32},{\"latitude\":30.52,\"longitude\":114.30}]}],"
                + "\"bleCars\":["
                + "{\"id\":\"c1\",\"storeId\":\"s1\",\"name\":\"一号车\",\"code\":\"A001\",\"typeName\":\"电动巡逻车\",\"state\":0,\"latitude\":30.51,\"longitude\":114.31,\"warnImages\":[\"http://127.0.0.1:1/w.jpg\"]},"
                + "{\"id\":\"c2\",\"storeId\":\"s1\",\"name\":\"二号车\",\"code\":\"A002\",\"state\":2,\"latitude\":30.505,\"longitude\":114.305},"
                + "{\"id\":\"c3\",\"storeId\":\"s1\",\"name\":\"三号车\",\"code\":\"A003\",\"state\":1},"
                + "{\"id\":\"c9\",\"storeId\":\"s2\",\"name\":\"别店车\",\"code\":\"B001\",\"state\":0,\"latitude\":31.0,\"longitude\":115.0}]}";
    }

    @Before
    public void resetMap() {
        // ShadowAMap keeps its captures in static lists, so each test starts with them empty.
        ShadowAMap.reset();
    }

    private BleMapActivity openMap() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is reached through the component interface's opener, as callers reach it, so
        // the intent and its store id are the ones the real entry point builds.
        BleCarInterface cars = (BleCarInterface) ImplerControl.getInstance().getImpl(BleCarInterface.COMPONENT_NAME, "BleCarInterface", null);
        cars.startCarMapActivity(host, "s1");
        Intent started = shadowOf(host).getNextStartedActivity();
        BleMapActivity map = Robolectric.buildActivity(BleMapActivity.class, started).setup().get();
        // Returns only once both s1 cars with coordinates have markers; c3, which has no
        // coordinates, and c9 of store s2 get none.
        idleUntil(() -> map.markerList.size() == 2);
        return map;
    }

    /**
     * Compares markers by the position in their options, as "lat,lng" strings, so order and Marker
     * identity don't matter; car c2, for example, gives "30.505,114.305".
     */
    private static Set<String> positions(Iterable<Marker> markers) {
        Set<String> set = new HashSet<>();
        for (Marker m : markers) {
            set.add(m.getOptions().getPosition().latitude + "," + m.getOptions().getPosition().longitude);
        }
        return set;
    }

    @Test
    public void placesTheStoreCarsAndFencesAndPollsTheCarsEveryTenSeconds() {
        BleMapActivity map = openMap();
        assertEquals(Set.of("30.51,114.31", "30.505,114.305"), positions(map.markerList));
        // The camera is moved once, after the fence arrives, to bounds spanning the fence's four
        // corners.
        idleUntil(() -> ShadowAMap.CAMERA.size() == 1);
        assertEquals(1, ShadowAMap.POLYGONS.size());
        assertEquals(4, ShadowAMap.POLYGONS.get(0).getPoints().size());
        LatLngBounds bounds = ShadowAMap.CAMERA.get(0).getCameraUpdateFactoryDelegate().bounds;
        assertEquals(new LatLng(30.50, 114.30), bounds.southwest);
        assertEquals(new LatLng(30.52, 114.32), bounds.northeast);

        // Editing the stub's live record moves car c1; the next poll, due after ten seconds of
        // main-looper time, must move its marker.
        server.list("bleCars").get(0).getAsJsonObject().addProperty("latitude", 30.515);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idleUntil(() -> positions(map.markerList).contains("30.515,114.31"));
        // The extra half second leaves no room for a second poll, so the counts below reflect a
        // single poll.
        idleFor(500);
        assertEquals(Set.of("30.515,114.31", "30.505,114.305"), positions(map.markerList));
        // one poll: the two first markers, then two more
        assertEquals(4, ShadowAMap.MARKERS.size());
    }

    @Test
    public void aCarMarkerTapShowsThatCarAndAMarkerWithNoCarShowsNothing() {
        BleMapActivity map = openMap();
        Marker car = null;
        for (Marker m : map.markerList) {
            // Car c1 is the only marker at latitude 30.51.
            if (m.getOptions().getPosition().latitude == 30.51) {
                car = m;
            }
        }
        // The tap goes straight through the listener the screen registered on the map.
        ShadowAMap.clickListener.onMarkerClick(car);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && "一号车".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvCarName)).getText()));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("车辆编号：A001", ((TextView) sheet.findViewById(R.id.tvCarNumber)).getText().toString());
        assertEquals("车辆类型：电动巡逻车", ((TextView) sheet.findViewById(R.id.tvCarCategory)).getText().toString());
        // c1 has state 0, which reads 正常; it also has a warning image, so the picture area is
        // visible.
        assertEquals("正常", ((TextView) sheet.findViewById(R.id.tvCarStatus)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.csl_ble_car_pic).getVisibility());

        int shown = ShadowDialog.getShownDialogs().size();
        // ShadowAMap.map is the map the screen added its markers to, so a marker added here
        // belongs to no car.
        Marker other = ShadowAMap.map.addMarker(new MarkerOptions().position(new LatLng(30.6, 114.4)));
        ShadowAMap.clickListener.onMarkerClick(other);
        idleFor(500);
        // A tap on a marker with no car must not open a new dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aCarDetailFailingAfterTheMapIsGoneIsOnlyLogged() {
        // The view is a proxy IMapView whose every method returns null; the array cell holds the
        // only strong reference to it.
        IMapView[] view = {(IMapView) Proxy.newProxyInstance(IMapView.class.getClassLoader(), new Class<?>[]{IMapView.class}, (p, m, a) -> null)};
        WeakReference<IMapView> gone = new WeakReference<>(view[0]);
        BleMapPresenterImpl presenter = new BleMapPresenterImpl(view[0]);
        // The unreachable address makes getCar fail once its request runs.
        System.setProperty("address.server", "http://127.0.0.1:1/");
        presenter.getCar("c1");
        // Clearing the cell and collecting must free the view while the presenter is still alive,
        // which holds only if the presenter keeps the view weakly.
        view[0] = null;
        for (int i = 0; i < 50 && gone.get() != null; i++) {
            System.gc();
        }
        assertNull(gone.get());
        // The failure callback then runs with the view gone; the test passes as long as that
        // doesn't throw.
        idleFor(1000);
    }
}
