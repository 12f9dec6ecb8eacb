/*
 * Reply that GoverLiveFragmentPresenter passes straight to its callback. The class exposes only
 * getters, so IsSuccess reads false and Data reads null when they are absent. HorizontalVideoView
 * takes a single DataDTO alongside a LiveStoreDetailModel.
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResultGetUserDeviceListGDto {
    private boolean IsSuccess;
    private List<DataDTO> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    /**
     * Null when absent, so check it before iterating.
     */
    public List<DataDTO> getData() {
        return Data;
    }

    public static class DataDTO {
        private String storeId;
        private String storeName;
        private String storeIcon;
        private String liveOfflineImage;
        private String equipmentName;
        private String liveCode;
        /**
         * Holds 0 when absent, which is not the online value 1.
         */
        private int equipmentState;
        private String rtcType;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreIcon() {
            return storeIcon;
        }

        public String getLiveOfflineImage() {
            return liveOfflineImage;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public String getLiveCode() {
            return liveCode;
        }

        /** 1: the device is online. */
        public int getEquipmentState() {
            return equipmentState;
        }

        public String getRtcType() {
            return rtcType;
        }
    }
}
