/*
 * Every method appends a fixed path to the configured EmployeeFilesAddress base. For example, a
 * base ending in /x/ yields /x/api/HealthCert/GetGStoreHealthList.
 */
package com.jh.employeefiles.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * Addresses of the health-certificate endpoints. The base is read on every call and must end
 * with "/".
 */
public class HttpUtils {

    /**
     * A base without the trailing slash would run straight into the api segment of every path.
     */
    private static String getBaseAddress() {
        return AddressConfig.getInstance().getAddress("EmployeeFilesAddress");
    }

    public static String getGStoreHealthList() {
        return getBaseAddress() + "api/HealthCert/GetGStoreHealthList";
    }

    public static String getGStoreHealthListCount() {
        return getBaseAddress() + "api/HealthCert/GetGStoreHealthListCount";
    }

    public static String createOrUpdateHeal() {
        return getBaseAddress() + "api/HealthCert/CreateOrUpdateHeal";
    }

    public static String getFileListUrl() {
        return getBaseAddress() + "api/EmployeeFile/GetFileList";
    }

    public static String getClaimHealthCert() {
        return getBaseAddress() + "api/HealthCert/GetClaimHealthCert";
    }
}
