/*
 * Builds each car-service endpoint by appending a fixed path to a base address that is read from
 * the app's address settings.
 */
package com.jh.hardware.bluetooth.util;

import com.jh.common.app.application.AddressConfig;

/**
 * The car service's addresses, under the settings key BleCarAddress.
 */
public class BleHttpUtil {

    /**
     * Read on every call, so a changed setting applies to the next URL; the paths are appended
     * directly, so base "x/" gives "x/api/BleCar/Parking".
     */
    private static String base() {
        return AddressConfig.getInstance().getAddress("BleCarAddress");
    }

    public static String getCarElectronicFence() {
        return base() + "api/BleCar/GetCarElectronicFence";
    }

    public static String getCarFenceCoordinate() {
        return base() + "api/BleCar/GetCarFenceCoordinate";
    }

    public static String getCarCondition() {
        return base() + "api/BleCar/GetCarCondition";
    }

    public static String CarUsageRecordUrl() {
        return base() + "api/BleCar/GetCarUsageRecord";
    }

    public static String getParking() {
        return base() + "api/BleCar/Parking";
    }

    public static String getPhotograph() {
        return base() + "api/BleCar/Photograph";
    }
}
