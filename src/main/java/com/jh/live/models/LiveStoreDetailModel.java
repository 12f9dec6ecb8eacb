/*
 * Mutable store fields that HorizontalVideoView reads: a getmStatus of 1 marks the store online
 * and selects storeIcon over liveOfflineImage. storeId and storeName can only be written here.
 */
package com.jh.live.models;

public class LiveStoreDetailModel {
    private String storeId;
    private int mStatus;
    private String storeIcon;
    private String liveOfflineImage;
    private String storeName;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Defaults to 0, which HorizontalVideoView treats as offline, until setmStatus runs.
     */
    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public String getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(String storeIcon) {
        this.storeIcon = storeIcon;
    }

    public String getLiveOfflineImage() {
        return liveOfflineImage;
    }

    public void setLiveOfflineImage(String liveOfflineImage) {
        this.liveOfflineImage = liveOfflineImage;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
