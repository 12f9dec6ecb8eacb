/*
 * Public fields that GoverLiveFragmentPresenter fills one by one, with pageSize always its fixed
 * 10.
 */
package com.jh.live.tasks.dtos.requests;

import java.util.List;

public class ReqGetUserDeviceListGDto {
    public String rtcType;
    public String storeName;
    public int level;
    public String areaCode;
    public List<String> operList;
    public int pageIndex;
    public int pageSize;
}
