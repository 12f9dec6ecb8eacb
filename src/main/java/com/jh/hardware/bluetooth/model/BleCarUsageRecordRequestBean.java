package com.jh.hardware.bluetooth.model;

public class BleCarUsageRecordRequestBean {
    public String UserId;
    public String StoreId;
    public boolean IsNOBefore;
    public int PageIndex;
    public int PageSize;
}
