/*
 * Loads map data for a store and hands it to a weakly held IMapView. Each of the three requests
 * picks the store id the same way: the view's intent store id when it is not empty, otherwise
 * PageStoreId from shared preferences. getCarElectronicFence turns each returned fence into a list
 * of LatLng points. getCarFenceCoordinate turns car positions into coloured markers and records in
 * cacheLocation which car sits at each position. getCar fetches one car's details. Results are
 * delivered only if the view is still alive when the response arrives; failures are logged.
 */
package com.jh.hardware.bluetooth.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jh.common.application.PublicApplication;
import com.jh.common.bean.ContextDTO;
import com.jh.hardware.bluetooth.R;
import com.jh.hardware.bluetooth.model.BleMapCarResponse;
import com.jh.hardware.bluetooth.model.BleMapCoordinateResponse;
import com.jh.hardware.bluetooth.model.BleMapRequest;
import com.jh.hardware.bluetooth.model.BleMapResponse;
import com.jh.hardware.bluetooth.presenter.BleMapPresenter;
import com.jh.hardware.bluetooth.util.BleHttpUtil;
import com.jh.hardware.bluetooth.view.IMapView;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.jhtool.utils.JHSharedPreferencesUtils;
import com.jh.system.application.AppSystem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BleMapPresenterImpl implements BleMapPresenter {
    /**
     * Weak so a pending request cannot keep the view alive. The callbacks check get() for null,
     * but the request builders call it directly, so the view must exist when a request starts.
     */
    private final WeakReference<IMapView> reference;
    /**
     * Maps a key, formed by joining the latitude and longitude text, to a car id; for example 30.5
     * and 114.3 give "30.5114.3". This class only adds entries, so positions from earlier loads
     * remain.
     */
    HashMap<String, String> cacheLocation = new HashMap<>();

    public BleMapPresenterImpl(IMapView iMapView) {
        reference = new WeakReference<>(iMapView);
    }

    @Override
    public void getCarElectronicFence(Context context) {
        BleMapRequest bleMapRequest = new BleMapRequest();
        String appId = AppSystem.getInstance().getAppId();
        String loginUserID = ContextDTO.getInstance().getLoginUserID();
        String storeId = JHSharedPreferencesUtils.init(context).getString("PageStoreId");
        bleMapRequest.setAppId(appId);
        String storeIdStr = reference.get().getIntentStoreId();
        if (!TextUtils.isEmpty(storeIdStr)) {
            bleMapRequest.setStoreId(storeIdStr);
        } else bleMapRequest.setStoreId(storeId);
        bleMapRequest.setUserId(loginUserID);
        String versionName = AppSystem.getInstance().getVersionName();
        String versionCode = AppSystem.getInstance().getVersionCode();
        BleMapRequest.ClientInfoDTO clientInfoDTO = new BleMapRequest.ClientInfoDTO();
        clientInfoDTO.setDevice("Android");
        clientInfoDTO.setVersion(versionName);
        // versionCode must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException before any request is sent.
        clientInfoDTO.setVersionNum(Integer.parseInt(versionCode));
        bleMapRequest.setClientInfo(clientInfoDTO);
        HttpRequestUtils.postHttpData(bleMapRequest, BleHttpUtil.getCarElectronicFence(), new ICallBack<BleMapResponse>() {
            @Override
            public void success(BleMapResponse returnObj) {
                IMapView view = reference.get();
                if (view != null) {
                    List<BleMapResponse.ContentDTO> content = returnObj.getContent();
                    if (content != null) {
                        // The view gets one callback per fence, with that fence's point list and
                        // id, so fences arrive one at a time rather than as a batch.
                        for (BleMapResponse.ContentDTO contentDTO : content) {
                            List<LatLng> latLngList = new ArrayList<>();
                            List<BleMapResponse.ContentDTO.ElectronicFenceDTO> electronicFence = contentDTO.getElectronicFence();
                            for (BleMapResponse.ContentDTO.ElectronicFenceDTO electronicFenceDTO : electronicFence) {
                                Double latitude = electronicFenceDTO.getLatitude();
                                Double longitude = electronicFenceDTO.getLongitude();
                                LatLng latLng = new LatLng(latitude, longitude);
                                latLngList.add(latLng);
                            }
                            view.carElectronicFence(latLngList, contentDTO.getId());
                        }
                    }
                }

            }

            @Override
            public void fail(String msg, boolean isNetError) {
                Log.e(getClass().getName(), msg);
            }
        }, BleMapResponse.class);
    }

    /**
     * Returns the live map, not a copy, so a caller can look up the car id for a marker position
     * with the same key format.
     */
    public HashMap<String, String> getCacheLocation() {
        return cacheLocation;
    }

    @Override
    public void getCarFenceCoordinate(Context context) {
        BleMapRequest bleMapRequest = new BleMapRequest();
        String appId = AppSystem.getInstance().getAppId();
        String storeId = JHSharedPreferencesUtils.init(context).getString("PageStoreId");
        bleMapRequest.setAppId(appId);
        String storeIdStr = reference.get().getIntentStoreId();
        if (!TextUtils.isEmpty(storeIdStr)) {
            bleMapRequest.setStoreId(storeIdStr);
        } else bleMapRequest.setStoreId(storeId);
        HttpRequestUtils.postHttpData(bleMapRequest, BleHttpUtil.getCarFenceCoordinate(), new ICallBack<BleMapCoordinateResponse>() {
            @Override
            public void success(BleMapCoordinateResponse returnObj) {
                Log.e(getClass().getName(), returnObj.toString());
                IMapView view = reference.get();
                if (view != null) {
                    List<BleMapCoordinateResponse.ContentDTO> content = returnObj.getContent();
                    if (content != null) {
                        // Existing car markers are cleared only when the response has content; a
                        // null content list leaves them in place.
                        view.clearCarPoint();
                        List<MarkerOptions> optionsList = new ArrayList<>();
                        for (BleMapCoordinateResponse.ContentDTO contentDTO : content) {
                            String carId = contentDTO.getCarId();
                            BleMapCoordinateResponse.ContentDTO.FenceCoordinateDTO fenceCoordinate = contentDTO.getFenceCoordinate();
                            // Cars without a coordinate are skipped and get neither a marker nor a
                            // cache entry.
                            if (fenceCoordinate != null) {
                                LatLng latLng = new LatLng(fenceCoordinate.getLatitude(), fenceCoordinate.getLongitude());
                                MarkerOptions markerOption = new MarkerOptions();
                                // The icon depends on state: 0 gives the blue icon, 1 the broken
                                // icon, and any other value the red icon.
                                if (contentDTO.getState() == 0) {
                                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ble_blue_car_new));
                                } else if (contentDTO.getState() == 1) {
                                    markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ble_broken_car_new));
                                } else markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ble_red_car_new));
                                markerOption.position(latLng);
                                if (cacheLocation != null) {
                                    cacheLocation.put(String.format("%s%s", latLng.latitude, latLng.longitude), carId);
                                }
                                optionsList.add(markerOption);
                            }
                        }
                        // All markers go to the view in a single list after the loop.
                        view.getCarFenceCoordinate(optionsList);
                    }
                    // looperStart runs on every successful response while the view exists, even
                    // when content is null and no markers were sent.
                    view.looperStart();
                }
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                Log.e(getClass().getName(), msg);
            }
        }, BleMapCoordinateResponse.class);
    }

    /**
     * Unlike the other two requests, this one sets no appId, and its preference fallback reads
     * through the application instance because no Context is passed in.
     */
    @Override
    public void getCar(String id) {
        BleMapRequest bleMapRequest = new BleMapRequest();
        String userId = ContextDTO.getInstance().getLoginUserID();
        String storeId = JHSharedPreferencesUtils.init(PublicApplication.getInstance()).getString("PageStoreId");
        bleMapRequest.setId(id);
        String storeIdStr = reference.get().getIntentStoreId();
        if (!TextUtils.isEmpty(storeIdStr)) {
            bleMapRequest.setStoreId(storeIdStr);
        } else bleMapRequest.setStoreId(storeId);
        bleMapRequest.setUserId(userId);
        HttpRequestUtils.postHttpData(bleMapRequest, BleHttpUtil.getCarCondition(), new ICallBack<BleMapCarResponse>() {
            @Override
            public void success(BleMapCarResponse returnObj) {
                Log.e(getClass().getName(), returnObj.toString());
                // hideLoading runs on every success while the view exists. getCar only receives
                // non-null content, so an empty response just ends the loading state.
                IMapView view = reference.get();
                if (view != null)
                    view.hideLoading();
                BleMapCarResponse.ContentDTO content = returnObj.getContent();
                if (view != null && content != null)
                    view.getCar(content);
            }

            // Hides the loading state while the view is alive, then logs the error code.
            @Override
            public void fail(String msg, boolean isNetError) {
                IMapView view = reference.get();
                if (view != null)
                    view.hideLoading();
                Log.e(getClass().getName(), msg);
            }
        }, BleMapCarResponse.class);
    }
}
