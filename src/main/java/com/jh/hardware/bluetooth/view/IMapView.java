/*
 * Lists the map screen's callbacks: draw a fence from points with its grid id, place coordinate
 * markers, show or clear the car, start its loop, supply the store id, and hide loading.
 */
package com.jh.hardware.bluetooth.view;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jh.hardware.bluetooth.model.BleMapCarResponse;

import java.util.List;

public interface IMapView {
    void carElectronicFence(List<LatLng> latLngList, String gridId);

    void getCarFenceCoordinate(List<MarkerOptions> options);

    void getCar(BleMapCarResponse.ContentDTO contentDTO);

    void clearCarPoint();

    void looperStart();

    String getIntentStoreId();

    void hideLoading();
}
