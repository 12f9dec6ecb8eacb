/*
 * The check screen's filter. The filter panel sets only hasHealth; the getters match the area and
 * id fields of ReqGetGStoreHealthList.
 */
package com.jh.employeefiles.tasks.bean;

import java.io.Serializable;

/**
 * The check list's filter. A null field does not filter; the codes and ids are comma separated.
 * hasHealth 1: stores where every member holds a valid certificate, 0: stores where some don't.
 */
public class HealthCertScreenBean implements Serializable {

    /**
     * A boxed Integer, so null (no filter) stays distinct from 0.
     */
    private Integer hasHealth;
    private String provinceCodes;
    private String cityCodes;
    private String districtCodes;
    private String communityIds;
    private String locationIds;
    private String operateIds;

    public Integer getHasHealth() {
        return hasHealth;
    }

    public void setHasHealth(Integer hasHealth) {
        this.hasHealth = hasHealth;
    }

    public String getProvinceCodes() {
        return provinceCodes;
    }

    public String getCityCodes() {
        return cityCodes;
    }

    public String getDistrictCodes() {
        return districtCodes;
    }

    public String getCommunityIds() {
        return communityIds;
    }

    public String getLocationIds() {
        return locationIds;
    }

    public String getOperateIds() {
        return operateIds;
    }
}
