/*
 * Carries the chosen store's ids, its name and the screen it came from to the staff file list. It
 * implements Serializable, so it can travel in an Intent or Bundle.
 */
package com.jh.employeefiles.model;

import java.io.Serializable;

/**
 * The store whose staff files are opened. whereFrome 2: opened from the health-certificate check.
 */
public class EmployeeStoreListModel implements Serializable {

    private String storeId;
    private String orgId;
    private String storeName;
    /**
     * Stays 0 until setWhereFrome is called.
     */
    private int whereFrome;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getWhereFrome() {
        return whereFrome;
    }

    public void setWhereFrome(int whereFrome) {
        this.whereFrome = whereFrome;
    }
}
