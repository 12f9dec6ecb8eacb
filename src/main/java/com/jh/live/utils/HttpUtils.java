/*
 * Every method joins the LiveAddress base, read afresh on each call, to a fixed path with no
 * separator, so the base must end in a slash.
 */
package com.jh.live.utils;

import com.jh.common.app.application.AddressConfig;

/** The live component's server addresses (settings key LiveAddress). */
public class HttpUtils {

    private static String base() {
        return AddressConfig.getInstance().getAddress("LiveAddress");
    }

    public static String GetWebRtcUrl() {
        return base() + "api/LiveGroup/GetWebRtcUrl";
    }

    public static String GetUserDeviceListG() {
        return base() + "api/LiveGroup/GetUserDeviceListG";
    }

    public static String GetStoreDeviceList(String storeId) {
        // storeId goes into the query string as given.
        return base() + "api/LiveGroup/GetStoreDeviceList?storeId=" + storeId;
    }

    public static String GetStorePatrolRecords() {
        return base() + "api/Patrol/GetStorePatrolRecords";
    }
}
