package com.jh.hardware.bluetooth.model;

/**
 * Body of the map requests: fences and car positions of a store, and one car's condition.
 */
public class BleMapRequest {
    private String appId;
    private String storeId;
    private String userId;
    private String id;
    private ClientInfoDTO clientInfo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClientInfo(ClientInfoDTO clientInfo) {
        this.clientInfo = clientInfo;
    }

    public static class ClientInfoDTO {
        private String device;
        private String version;
        private int versionNum;

        public void setDevice(String device) {
            this.device = device;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersionNum(int versionNum) {
            this.versionNum = versionNum;
        }
    }
}
