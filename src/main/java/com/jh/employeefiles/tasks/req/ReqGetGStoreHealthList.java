/*
 * Collects the parameters of the store list and count requests through setters only. Every field
 * is boxed, so a field never set stays null rather than 0 or false. The paging, flag and type
 * setters take primitives and box them.
 */
package com.jh.employeefiles.tasks.req;

/**
 * Body of the store health list and count requests.
 */
public class ReqGetGStoreHealthList {

    private String userId;
    private String shopAppId;
    private String shopOrgId;
    private Integer pageSize;
    private Integer pageNum;
    private Boolean notSearchCount;
    private Integer searchType;
    /**
     * Takes an Integer, so a filter's null hasHealth passes through unchanged; 1 and 0 follow the
     * HealthCertScreenBean codes.
     */
    private Integer isHasHealth;
    private String storeName;
    /**
     * The area and id filters are comma-separated strings, like their counterparts in
     * HealthCertScreenBean.
     */
    private String provinceCodes;
    private String cityCodes;
    private String districtCodes;
    private String communityIds;
    private String locationIds;
    private String operateIds;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setShopAppId(String shopAppId) {
        this.shopAppId = shopAppId;
    }

    public void setShopOrgId(String shopOrgId) {
        this.shopOrgId = shopOrgId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setNotSearchCount(boolean notSearchCount) {
        this.notSearchCount = notSearchCount;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setIsHasHealth(Integer isHasHealth) {
        this.isHasHealth = isHasHealth;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setProvinceCodes(String provinceCodes) {
        this.provinceCodes = provinceCodes;
    }

    public void setCityCodes(String cityCodes) {
        this.cityCodes = cityCodes;
    }

    public void setDistrictCodes(String districtCodes) {
        this.districtCodes = districtCodes;
    }

    public void setCommunityIds(String communityIds) {
        this.communityIds = communityIds;
    }

    public void setLocationIds(String locationIds) {
        this.locationIds = locationIds;
    }

    public void setOperateIds(String operateIds) {
        this.operateIds = operateIds;
    }
}
