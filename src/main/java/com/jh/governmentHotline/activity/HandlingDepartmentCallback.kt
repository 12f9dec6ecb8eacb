package com.jh.governmentHotline.activity

import com.jh.common.app.application.AppSystem
import com.jh.common.bean.ContextDTO
import com.jh.governmentHotline.data.AcceptReportReq
import com.jh.governmentHotline.data.GetOrgRes
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.jhtool.utils.JHSharedPreferencesUtils
import kotlin.jvm.internal.Ref

// Stores the resolved department and builds the accept-report request from it
internal class HandlingDepartmentCallback(
    private val outer: ReportDetailCallback,
    private val handlingMainBody: Ref.ObjectRef<String?>,
    private val handlingMainBodyId: Ref.ObjectRef<String?>,
    private val handlingMainBodyType: Ref.IntRef
) : ICallBack<GetOrgRes> {

    /**
     * Writes the department into the Ref holders so the code sharing them sees the resolved
     * values, not only the request.
     */
    override fun success(obj: GetOrgRes) {
        handlingMainBody.element = obj.getDepartmentName()
        handlingMainBodyId.element = obj.getDepartmentId()
        // The handling type comes from the shared holder, which is set outside this callback.
        outer.activity.req =
            AcceptReportReq(
                outer.activity.mId,
                ContextDTO.getNickName(),
                ContextDTO.getUserName(),
                handlingMainBodyType.element,
                obj.getDepartmentId(),
                obj.getDepartmentName(),
                outer.activity.serviceType,
                JHSharedPreferencesUtils.init(outer.activity).getString("PageOrgId"),
                AppSystem.getInstance().getAppId(),
                ContextDTO.getCurrentUserId()
            )
    }

    /**
     * On failure, the Ref holders and activity.req keep whatever values they had before.
     */
    override fun fail(errMsg: String?, isNoNetWork: Boolean) {
    }
}
