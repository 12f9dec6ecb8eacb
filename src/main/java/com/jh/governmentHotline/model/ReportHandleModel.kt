package com.jh.governmentHotline.model

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.jh.common.app.application.AppSystem
import com.jh.common.bean.ContextDTO
import com.jh.current.lifecycle.BaseViewModel
import com.jh.governmentHotline.HttpUtils
import com.jh.governmentHotline.data.AssignReportResult
import com.jh.governmentHotline.data.OperateRes
import com.jh.governmentHotline.data.ReportProblem
import com.jh.governmentHotline.data.ReportProblemRes
import com.jh.governmentHotline.data.ReportTags
import com.jh.governmentHotline.data.ReportTagsRes
import com.jh.governmentHotline.data.RewardBean
import com.jh.governmentHotline.data.RewardRes
import com.jh.governmentHotline.data.Staff
import com.jh.governmentHotline.data.StaffRes
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.jhtool.toast.JHToastUtils

/**
 * The hotline's reports by state, their counts, the staff they can be assigned to and the
 * user's rewards. Shared by GDistributionListActivity and its ReportDistributionFragments.
 */
class ReportHandleModel(application: Application) : BaseViewModel(application) {

    val reportTags by lazy { MutableLiveData<List<ReportTags>>() }
    val assignReportResult by lazy { MutableLiveData<AssignReportResult>() }
    val rewardBean by lazy { MutableLiveData<RewardBean>() }
    val staffs by lazy { MutableLiveData<ArrayList<Staff>>() }

    /** The reports of state i+1. */
    val reports = Array(4) { MutableLiveData<List<ReportProblem>>() }

    /** Counts by state of the service type's reports. */
    fun getTags(context: Context, serviceType: String, appId: String, longitude: Double, latitude: Double) {
        val body = mapOf("ServiceType" to serviceType, "AppId" to appId, "Longitude" to longitude, "Latitude" to latitude)
        HttpRequestUtils.postHttpData(body, HttpUtils.tagNumForServer, tagsCallBack(), ReportTagsRes::class.java)
    }

    /** Counts by state of the reports the user made. */
    fun getMTags() {
        HttpRequestUtils.postHttpData(userBody(), HttpUtils.processTagNumForServer, tagsCallBack(), ReportTagsRes::class.java)
    }

    private fun tagsCallBack() = object : ICallBack<ReportTagsRes> {
        override fun success(obj: ReportTagsRes?) {
            obj?.Content?.let { reportTags.value = it }
        }

        override fun fail(errMsg: String?, isNoNetWork: Boolean) {
            JHToastUtils.showShortToast(errMsg)
        }
    }

    /** The reports of one state: all of the service type's ("J"), else the user's own. */
    fun getReports(serviceType: String, state: Int, sortOrder: String) {
        val body = HashMap(userBody())
        body["ServiceType"] = serviceType
        body["ReportState"] = state
        body["SortOrder"] = sortOrder
        body["Longitude"] = 0.0
        body["Latitude"] = 0.0
        val url = if (serviceType == "J") HttpUtils.reportProblemForServer else HttpUtils.reportProblemByReportUser
        HttpRequestUtils.postHttpData(body, url, object : ICallBack<ReportProblemRes> {
            override fun success(obj: ReportProblemRes?) {
                reports[state - 1].value = obj?.Content ?: emptyList()
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                JHToastUtils.showShortToast(errMsg)
            }
        }, ReportProblemRes::class.java)
    }

    fun getStaffs() {
        HttpRequestUtils.postHttpData(userBody(), HttpUtils.staffByAppId, object : ICallBack<StaffRes> {
            override fun success(obj: StaffRes?) {
                obj?.Content?.let { staffs.value = it }
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                JHToastUtils.showShortToast(errMsg)
            }
        }, StaffRes::class.java)
    }

    fun assignReport(id: String, staff: Staff) {
        val body = HashMap(userBody())
        body["Id"] = id
        body["HandlerId"] = staff.UserId
        HttpRequestUtils.postHttpData(body, HttpUtils.assignReportProblem(), object : ICallBack<OperateRes> {
            override fun success(obj: OperateRes?) {
                assignReportResult.value = AssignReportResult(obj?.IsSuccess == true, obj?.Message)
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                assignReportResult.value = AssignReportResult(false, errMsg)
            }
        }, OperateRes::class.java)
    }

    fun getUserReward() {
        HttpRequestUtils.postHttpData(userBody(), HttpUtils.userReward, object : ICallBack<RewardRes> {
            override fun success(obj: RewardRes?) {
                obj?.Content?.let { rewardBean.value = it }
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                JHToastUtils.showShortToast(errMsg)
            }
        }, RewardRes::class.java)
    }

    private fun userBody(): Map<String, Any> =
        mapOf("UserId" to ContextDTO.getCurrentUserId(), "AppId" to AppSystem.getInstance().appId)
}
