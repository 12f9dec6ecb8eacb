/*
 * Robolectric shadow for AMap that records markers, polygons and camera moves in static lists and
 * keeps the marker-click listener and the map. Tests use these to check what the screen drew and
 * to fire taps by hand. The lists are shared by every AMap instance and must be cleared with
 * reset() between tests.
 */
package com.jh.hardware.bluetooth.activity;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps what the code hands to the map (AMap's renderer can't draw here). */
@Implements(AMap.class)
public class ShadowAMap {
    /**
     * Copy-on-write lists let a test iterate over them while the screen's callbacks add to them.
     */
    static final List<MarkerOptions> MARKERS = new CopyOnWriteArrayList<>();
    static final List<PolygonOptions> POLYGONS = new CopyOnWriteArrayList<>();
    static final List<CameraUpdate> CAMERA = new CopyOnWriteArrayList<>();
    static AMap.OnMarkerClickListener clickListener;
    /**
     * The last map that had a marker added; reset() leaves it unchanged.
     */
    static AMap map;

    @RealObject
    AMap real;

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        map = real;
        MARKERS.add(options);
        // The real addMarker runs through the @Direct reflector, so a real Marker comes back for
        // the screen to keep and for tests to click.
        return reflector(AMapReflector.class, real).addMarker(options);
    }

    @Implementation
    protected Polygon addPolygon(PolygonOptions options) {
        POLYGONS.add(options);
        return null;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        // Records the update without moving anything.
        CAMERA.add(update);
    }

    @Implementation
    protected void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        clickListener = listener;
    }

    static void reset() {
        MARKERS.clear();
        POLYGONS.clear();
        CAMERA.clear();
        clickListener = null;
    }

    @ForType(AMap.class)
    interface AMapReflector {
        @Direct
        Marker addMarker(MarkerOptions options);
    }
}
