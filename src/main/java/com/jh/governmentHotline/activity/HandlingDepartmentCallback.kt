/*
 * Completes the accept request once the user's department is known. On success, it builds
 * AcceptReportReq from the report id, the user's nick and user names, the handling type passed in
 * and the department id and name from the response. It adds the service type, the stored
 * PageOrgId, the app id and the user id, then writes the request to the activity through the outer
 * callback.
 */
package com.jh.governmentHotline.activity

import com.jh.common.app.application.AppSystem
import com.jh.common.bean.ContextDTO
import com.jh.governmentHotline.data.AcceptReportReq
import com.jh.governmentHotline.data.GetOrgRes
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.jhtool.utils.JHSharedPreferencesUtils

// Stores the resolved department and builds the accept-report request from it
internal class HandlingDepartmentCallback(
    private val outer: ReportDetailCallback,
    private val handlingMainBodyType: Int
) : ICallBack<GetOrgRes> {

    override fun success(obj: GetOrgRes) {
        // The handling type is chosen by the caller.
        outer.activity.req =
            AcceptReportReq(
                outer.activity.mId,
                ContextDTO.getNickName(),
                ContextDTO.getUserName(),
                handlingMainBodyType,
                obj.getDepartmentId(),
                obj.getDepartmentName(),
                outer.activity.serviceType,
                JHSharedPreferencesUtils.init(outer.activity).getString("PageOrgId"),
                AppSystem.getInstance().getAppId(),
                ContextDTO.getCurrentUserId()
            )
    }

    /**
     * On failure, activity.req keeps whatever value it had before.
     */
    override fun fail(errMsg: String?, isNoNetWork: Boolean) {
    }
}
