/*
 * Builds health-certificate list and count requests for the logged-in user, posts them and routes
 * the outcomes to an IHealthCertCheckView. Both methods fill the user, app and org identifiers the
 * same way, with the org read from the orgId entry of appId.xml in assets. An optional filter bean
 * adds health status, region, community, location and operator filters. The list call is paged and
 * sets the not-search-count flag, while the count call sends no paging and uses longer timeouts.
 * Both callbacks send a set success flag to the success method and otherwise send the server
 * message, a fixed message for a null body, or the transport text.
 */
package com.jh.employeefiles.presenter;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.employeefiles.inter.IHealthCertCheckView;
import com.jh.employeefiles.tasks.bean.HealthCertScreenBean;
import com.jh.employeefiles.tasks.req.ReqGetGStoreHealthList;
import com.jh.employeefiles.tasks.res.ResGetGStoreHealthList;
import com.jh.employeefiles.tasks.res.ResGetGStoreHealthListCount;
import com.jh.employeefiles.utils.HttpUtils;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.JHRequestSettingParam;
import com.jh.jhtool.netwok.callbacks.ICallBack;

public class GetGStoreHealthListPresenter {

    private Context context;
    private IHealthCertCheckView view;

    public GetGStoreHealthListPresenter(Context context,IHealthCertCheckView view){
        this.context = context;
        this.view = view;
    }

    /**
     * The store name is sent only when a filter bean is given. With a null bean the request
     * carries only user, app, org, paging and search type.
     */
    public void getGStoreHealthList(int pageNow, String storeName, HealthCertScreenBean bean, int searchType) {
        ReqGetGStoreHealthList req = new ReqGetGStoreHealthList();
        req.setUserId(ILoginService.getIntance().getLoginUserId());
        req.setShopAppId(AppSystem.getInstance().getAppId());
        // The org id comes from a bundled asset file, not from the login service, so it is the
        // same for every user of one build.
        req.setShopOrgId(AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId"));
        // Page size is fixed at 20, and pageNow is passed through unchanged, so the caller has to
        // track page numbers itself.
        req.setPageSize(20);
        req.setPageNum(pageNow);
        // Set on every list request and never on the count request, which getGStoreHealthListCount
        // sends separately.
        req.setNotSearchCount(true);
        // searchType is sent whether or not a filter bean is given.
        req.setSearchType(searchType);
        // Bean values are copied without checks, so any field left unset in the bean goes out
        // unset in the request.
        if(bean != null) {
            req.setIsHasHealth(bean.getHasHealth());
            req.setCityCodes(bean.getCityCodes());
            req.setStoreName(storeName);
            req.setCommunityIds(bean.getCommunityIds());
            req.setDistrictCodes(bean.getDistrictCodes());
            req.setLocationIds(bean.getLocationIds());
            req.setProvinceCodes(bean.getProvinceCodes());
            req.setOperateIds(bean.getOperateIds());
        }

        HttpRequestUtils.postHttpData(req, HttpUtils.getGStoreHealthList(), new ICallBack<ResGetGStoreHealthList>() {
            @Override
            public void success(ResGetGStoreHealthList resGetGStoreHealthList) {
                if(resGetGStoreHealthList != null){
                    // The list response exposes its flag as isIsSuccess, which differs from
                    // BaseHealthRes.isSuccess.
                    if(resGetGStoreHealthList.isIsSuccess()){
                        if(view != null){
                            view.getGStoreHealthListSuccess(resGetGStoreHealthList);
                        }
                    }else {
                        if(view != null){
                            view.gGetGStoreHealthListError(resGetGStoreHealthList.getMessage());
                        }
                    }
                }else {
                    if(view != null){
                        view.gGetGStoreHealthListError("获取健康证检查列表失败");
                    }
                }
            }

            @Override
            public void fail(String s, boolean b) {
                if(view != null){
                    view.gGetGStoreHealthListError(s);
                }
            }
        },ResGetGStoreHealthList.class);
    }


    /**
     * Sends the same filters as the list call except store name and search type, with no page size
     * or page number.
     */
    public void getGStoreHealthListCount(HealthCertScreenBean bean) {
        ReqGetGStoreHealthList req = new ReqGetGStoreHealthList();
        req.setUserId(ILoginService.getIntance().getLoginUserId());
        req.setShopAppId(AppSystem.getInstance().getAppId());
        req.setShopOrgId(AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId"));
        if(bean != null) {
            req.setIsHasHealth(bean.getHasHealth());
            req.setCityCodes(bean.getCityCodes());
            req.setCommunityIds(bean.getCommunityIds());
            req.setDistrictCodes(bean.getDistrictCodes());
            req.setLocationIds(bean.getLocationIds());
            req.setProvinceCodes(bean.getProvinceCodes());
            req.setOperateIds(bean.getOperateIds());
        }
        // Connect and read timeouts are raised to 60 seconds (60 * 1000 ms) for this request only;
        // the list call passes no settings object.
        JHRequestSettingParam param = new JHRequestSettingParam();
        param.setConnectTimeout(60 * 1000);
        param.setReadTimeout(60 * 1000);
        // Results go to the count-specific view methods, so list and count errors reach the view
        // through separate callbacks.
        HttpRequestUtils.postHttpData(req,param, HttpUtils.getGStoreHealthListCount(), new ICallBack<ResGetGStoreHealthListCount>() {
            @Override
            public void success(ResGetGStoreHealthListCount resGetGStoreHealthListCount) {
                if(resGetGStoreHealthListCount != null){
                    if(resGetGStoreHealthListCount.isIsSuccess()){
                        if(view != null){
                            view.getGStoreHealthListCountSuccess(resGetGStoreHealthListCount);
                        }
                    }else{
                        if(view != null){
                            view.gGetGStoreHealthListCountError(resGetGStoreHealthListCount.getMessage());
                        }
                    }
                }else {
                    if(view != null){
                        view.gGetGStoreHealthListCountError("获取健康证检查数量失败");
                    }
                }
            }

            @Override
            public void fail(String s, boolean b) {
                // The library's boolean flag is dropped here, and only its message is shown.
                if(view != null){
                    view.gGetGStoreHealthListCountError(s);
                }
            }
        },ResGetGStoreHealthListCount.class);
    }
}
