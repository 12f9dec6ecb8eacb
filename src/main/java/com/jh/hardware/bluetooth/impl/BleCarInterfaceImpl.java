/*
 * Implements BleCarInterface by opening this module's screens and reading the offline recent-use
 * flag.
 */
package com.jh.hardware.bluetooth.impl;

import android.content.Context;
import android.content.Intent;

import com.jh.bluetoothhardwarecomponentinterface.inter.BleCarInterface;
import com.jh.hardware.bluetooth.activity.BleMapActivity;
import com.jh.hardware.bluetooth.activity.BleUseCarStartUpPageActivity;
import com.jh.hardware.bluetooth.common.BleOfflineConfig;

public class BleCarInterfaceImpl implements BleCarInterface {
    @Override
    public void startOfflineBleUserCarActivity(Context context) {
        Intent intent = new Intent(context, BleUseCarStartUpPageActivity.class);
        // The start-up screen receives isOffline=true as a boolean extra.
        intent.putExtra("isOffline",true);
        context.startActivity(intent);
    }

    @Override
    public boolean getIsRecentUseCar() {
        return BleOfflineConfig.isRecentUseCar();
    }
    /**
     * The store id is passed through unchanged as the "storeId" intent extra.
     */
    @Override
    public void startCarMapActivity(Context context,String storeId) {
        Intent intent=new Intent(context, BleMapActivity.class);
        intent.putExtra("storeId",storeId);
        context.startActivity(intent);
    }
}
