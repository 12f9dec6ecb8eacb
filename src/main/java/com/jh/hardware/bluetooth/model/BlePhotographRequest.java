package com.jh.hardware.bluetooth.model;

/**
 * Body of the park/patrol report (Type 0 park, 1 patrol) and of the photo upload (Picture: the
 * photo as Base64).
 */
public class BlePhotographRequest {
    public String UserId;
    public String CarId;
    public String OrgId;
    public String StoreId;
    public int Type;
    public String AppId;
    public String Picture;
}
