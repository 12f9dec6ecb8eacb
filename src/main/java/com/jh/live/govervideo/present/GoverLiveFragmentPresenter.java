/*
 * The setters only store filters. getStoreLiveListData copies whatever they hold into a new
 * request on each call, so the filters must be set before a page is requested. Replies go to the
 * callback as they arrive, with no check.
 */
package com.jh.live.govervideo.present;

import android.content.Context;

import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.govervideo.fragment.callback.IGoverLiveFragmentViewCallback;
import com.jh.live.tasks.dtos.requests.ReqGetUserDeviceListGDto;
import com.jh.live.tasks.dtos.results.ResultGetUserDeviceListGDto;
import com.jh.live.utils.HttpUtils;

import java.util.List;

/**
 * Loads the cameras of the supervised stores page by page, narrowed by the filters the fragment
 * hands on (store name, level, area code, operator ids).
 */
public class GoverLiveFragmentPresenter {

    private static final int PAGE_SIZE = 10;

    private final IGoverLiveFragmentViewCallback callback;
    private String rtcType;
    private String storeName;
    /**
     * level stays 0 and the other filters stay null until their setters run, and these defaults
     * are sent as they are.
     */
    private int level;
    private String areaCode;
    private List<String> operList;

    public GoverLiveFragmentPresenter(Context context, IGoverLiveFragmentViewCallback callback) {
        this.callback = callback;
    }

    public void getStoreLiveListData(int page) {
        ReqGetUserDeviceListGDto req = new ReqGetUserDeviceListGDto();
        req.rtcType = rtcType;
        req.storeName = storeName;
        req.level = level;
        req.areaCode = areaCode;
        req.operList = operList;
        // page is sent unchanged as pageIndex, with a fixed page size of 10.
        req.pageIndex = page;
        req.pageSize = PAGE_SIZE;
        HttpRequestUtils.postHttpData(req, HttpUtils.GetUserDeviceListG(), new ICallBack<ResultGetUserDeviceListGDto>() {
            @Override
            public void success(ResultGetUserDeviceListGDto result) {
                // The reply is forwarded without checking IsSuccess or Data, so the callback has
                // to check them.
                callback.getUserDeviceListGSuccess(result);
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                // isNetError is dropped, and the view gets only the message.
                callback.getUserDeviceListGFail(msg);
            }
        }, ResultGetUserDeviceListGDto.class);
    }

    public void setRtcType(String rtcType) {
        this.rtcType = rtcType;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setOperList(List<String> operList) {
        // The list is kept by reference, so later changes to it reach the next request.
        this.operList = operList;
    }
}
