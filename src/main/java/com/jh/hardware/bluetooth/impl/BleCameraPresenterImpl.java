/*
 * Drives periodic photos and parking/patrol reports for a camera view. startTask asks for the
 * camera permission and, once it is granted, starts a CountDownTimer on the main thread that calls
 * takePhoto each interval and restarts itself; stopTask or onDestroy cancels it. takePhoto
 * forwards to the ICameraView, posting to the main thread, only while the weakly held view still
 * exists. reportAction separately posts a report and records in BleCarConfig.IS_STOP whether the
 * last successful report was a stop.
 */
package com.jh.hardware.bluetooth.impl;

import android.Manifest;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.hardware.bluetooth.common.BleCarConfig;
import com.jh.hardware.bluetooth.model.BleMapResponse;
import com.jh.hardware.bluetooth.model.BlePhotographRequest;
import com.jh.hardware.bluetooth.presenter.IBleCameraPresenter;
import com.jh.hardware.bluetooth.util.BleHttpUtil;
import com.jh.hardware.bluetooth.view.ICameraView;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.jhtool.utils.JHSharedPreferencesUtils;
import com.jh.permission.JHPermission;
import com.jh.permission.PermissionListener;
import com.jh.permission.PermissionOptions;

import java.lang.ref.WeakReference;
import java.util.List;

public class BleCameraPresenterImpl implements IBleCameraPresenter {
    /**
     * 拍照间隔
     * 正式包3分钟
     * 测试包1分钟
     */
    private static int DELAY_TIME = 60 * 3 * 1000;
    private CountDownTimer timer;
    /**
     * Weak so the presenter does not keep the view alive; each use must check get() for null.
     */
    WeakReference<ICameraView> reference;
    /**
     * Intent extra key from which reportAction reads the car id.
     */
    public static final  String CAR_ID = "CarId";

    public BleCameraPresenterImpl(ICameraView iCameraView) {
        reference = new WeakReference<>(iCameraView);
    }

    /**
     * 巡检上报
     *
     * @param upload_action 停车/巡检：0停车；1巡车
     */
    public void reportAction(FragmentActivity activity, int upload_action) {
        BlePhotographRequest blePhotographRequest = new BlePhotographRequest();
        blePhotographRequest.UserId = ContextDTO.getInstance().getLoginUserID();
        blePhotographRequest.CarId = activity.getIntent().getStringExtra(CAR_ID);
        String orgId =
                JHSharedPreferencesUtils.init(activity).getString("PageOrgId");
        // Falls back to the orgId entry of assets appId.xml when the stored PageOrgId is null or
        // empty.
        blePhotographRequest.OrgId =
                (orgId == null || orgId.isEmpty()) ? AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId") : orgId;
        blePhotographRequest.StoreId =
                JHSharedPreferencesUtils.init(activity).getString("PageStoreId");
        blePhotographRequest.Type = upload_action;
        blePhotographRequest.AppId = AppSystem.getInstance().getAppId();
        HttpRequestUtils.postHttpData(blePhotographRequest, BleHttpUtil.getParking(), new ICallBack<BleMapResponse>() {
            @Override
            public void success(BleMapResponse returnObj) {
                // Only a successful report changes IS_STOP: action 0 sets it true and any other
                // value sets it false. A failed request leaves it unchanged and only logs.
                if (upload_action == 0) {
                    BleCarConfig.IS_STOP = true;
                } else BleCarConfig.IS_STOP = false;
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                Log.e(getClass().getName(), msg);
            }
        }, BleMapResponse.class);
    }

    @Override
    public void startTask(FragmentActivity activity) {
        JHPermission.getInstance(activity)
                .request(new PermissionOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(), new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Decided on each grant by whether the photograph endpoint URL contains
                        // "test".
                        if (BleHttpUtil.getPhotograph().contains("test")) {
                            DELAY_TIME = 60 * 1000;
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Cancels any running timer first, so calling startTask twice does
                                // not leave two timers taking photos.
                                clearTimer();
                                // Duration and tick interval are equal, so only onFinish does
                                // work. Restarting in onFinish turns the one-shot countdown into a
                                // repeat: with 180000 ms, a photo is requested about 3, 6 and 9
                                // minutes after start.
                                timer = new CountDownTimer(DELAY_TIME, DELAY_TIME) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        takePhoto();
                                        timer.start();
                                    }
                                };
                                timer.start();
                            }
                        });

                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                    }
                });
    }

    private void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void takePhoto() {
        ICameraView iCameraView = reference.get();
        if (iCameraView != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    iCameraView.takePhoto();
                }
            });
        }
    }

    @Override
    public void stopTask(FragmentActivity activity) {
        clearTimer();
        ICameraView iCameraView = reference.get();
        if (iCameraView != null) {
            iCameraView.stopTask();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
