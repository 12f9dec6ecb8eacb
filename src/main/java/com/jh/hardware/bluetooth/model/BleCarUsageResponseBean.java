package com.jh.hardware.bluetooth.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's car-use records.
 */
public class BleCarUsageResponseBean {
    public List<ContentBean> Content;

    public static class ContentBean implements Serializable {
        public String CarName;
        public String CarCode;
        public String StartTime;
        public String EndTime;
    }
}
