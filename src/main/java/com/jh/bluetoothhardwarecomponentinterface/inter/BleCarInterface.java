/*
 * Contract of the Bluetooth car component, registered by PublicApplication under COMPONENT_NAME
 * with the interface name "BleCarInterface".
 */
package com.jh.bluetoothhardwarecomponentinterface.inter;

import android.content.Context;

public interface BleCarInterface {
    /** The component name it is registered under in ImplerControl. */
    String COMPONENT_NAME = "BluetoothHardwareComponent";

    void startOfflineBleUserCarActivity(Context context);

    boolean getIsRecentUseCar();

    void startCarMapActivity(Context context, String storeId);
}
