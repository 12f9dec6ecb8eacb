package com.jh.hardware.bluetooth.activity;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import com.jh.common.bean.ContextDTO;
import com.jh.fragment.JHFragmentActivity;
import com.jh.hardware.bluetooth.R;
import com.jh.hardware.bluetooth.common.BleOfflineConfig;
import com.jh.hardware.bluetooth.impl.BleCameraPresenterImpl;
import com.jh.hardware.bluetooth.model.BleMapResponse;
import com.jh.hardware.bluetooth.model.BlePhotographRequest;
import com.jh.hardware.bluetooth.util.BleCamera;
import com.jh.hardware.bluetooth.util.BleHttpUtil;
import com.jh.hardware.bluetooth.view.ICameraView;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.jhtool.utils.JHSharedPreferencesUtils;

import java.io.File;
import java.nio.file.Files;

/**
 * The use-car page: while it is open a photo is taken on the presenter's interval and uploaded;
 * its buttons report park or patrol and end the use. Opened offline ("isOffline"), the use is
 * kept as recent until it is ended here.
 */
public class BleUseCarStartUpPageActivity extends JHFragmentActivity implements ICameraView {

    private BleCameraPresenterImpl cameraPresenter;
    private TextView tvStatus;
    private int uploaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_use_car_start_up_page);
        boolean isOffline = getIntent().getBooleanExtra("isOffline", false);
        JHTitleBar titleBar = findViewById(R.id.jh_ble_use_car_title);
        titleBar.setTitleText(isOffline ? "离线用车" : "用车");
        titleBar.findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        tvStatus = findViewById(R.id.tv_ble_use_car_status);
        if (isOffline) {
            BleOfflineConfig.setRecentUseCar(true);
        }
        cameraPresenter = new BleCameraPresenterImpl(this);
        getLifecycle().addObserver(cameraPresenter);
        findViewById(R.id.tv_ble_use_car_park).setOnClickListener(v -> cameraPresenter.reportAction(this, 0));
        findViewById(R.id.tv_ble_use_car_patrol).setOnClickListener(v -> cameraPresenter.reportAction(this, 1));
        findViewById(R.id.tv_ble_use_car_end).setOnClickListener(v -> {
            cameraPresenter.stopTask(this);
            BleOfflineConfig.setRecentUseCar(false);
            finish();
        });
        cameraPresenter.startTask(this);
    }

    @Override
    public void takePhoto() {
        BlePhotographRequest request = new BlePhotographRequest();
        try {
            File photo = BleCamera.takePicture(this);
            request.Picture = Base64.encodeToString(Files.readAllBytes(photo.toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(getClass().getName(), String.valueOf(e));
            return;
        }
        request.UserId = ContextDTO.getInstance().getLoginUserID();
        request.CarId = getIntent().getStringExtra(BleCameraPresenterImpl.CAR_ID);
        request.StoreId = JHSharedPreferencesUtils.init(this).getString("PageStoreId");
        HttpRequestUtils.postHttpData(request, BleHttpUtil.getPhotograph(), new ICallBack<BleMapResponse>() {
            @Override
            public void success(BleMapResponse returnObj) {
                uploaded++;
                tvStatus.setText("已上传照片 " + uploaded + " 张");
            }

            @Override
            public void fail(String errorMessage, boolean isNetWorkError) {
                tvStatus.setText("照片上传失败");
            }
        }, BleMapResponse.class);
    }

    @Override
    public void stopTask() {
        tvStatus.setText("已停止拍照");
    }
}
