/*
 * Handles the report detail for ReportHandleDetailActivity. When the report is missing, it shows
 * the server message. Otherwise it shows the report, adds each picture as a square thumbnail and
 * requests the user's department for the stored PageOrgId. The accept request is written only when
 * that second request succeeds.
 */
package com.jh.governmentHotline.activity

import android.widget.ImageView
import android.widget.LinearLayout
import com.jh.common.bean.ContextDTO
import com.jh.governmentHotline.HttpUtils
import com.jh.governmentHotline.data.GetOrgRes
import com.jh.governmentHotline.data.ReportProblemDetailRes
import com.jh.jhpicture.imageload.loader.JHImageLoader
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.jhtool.toast.JHToastUtils
import com.jh.jhtool.utils.JHSharedPreferencesUtils

// Shows the loaded report with its photos, then resolves the user's department for accepting it
internal class ReportDetailCallback(val activity: ReportHandleDetailActivity) :
    ICallBack<ReportProblemDetailRes> {

    override fun success(obj: ReportProblemDetailRes?) {
        // A null response or missing Content stops here with a toast, and no department request is
        // sent.
        val report = obj?.Content
        if (report == null) {
            JHToastUtils.showShortToast(obj?.Message)
            return
        }
        activity.showReport(report)
        // A copy of the picture paths, empty when Pictures is null. Every thumbnail's listener
        // gets this same list together with its own path.
        val resultPaths = report.Pictures?.toMutableList() ?: mutableListOf()
        // 80 dp in pixels: at density 2.0, each thumbnail is 160 px square with a 20 px end
        // margin.
        val size = (80 * activity.resources.displayMetrics.density).toInt()
        for (item in resultPaths) {
            val image = ImageView(activity)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setBackgroundColor(0xFFE4EFFA.toInt())
            JHImageLoader.with(activity).url(item).into(image)
            image.setOnClickListener(ReportPictureClickListener(this, resultPaths, item))
            activity.llPics.addView(image, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 8 })
        }
        // 1: the report is handled by the accepting user's department
        val handlingMainBodyType = 1
        HttpRequestUtils.postHttpData(
            mapOf("userId" to ContextDTO.getCurrentUserId(), "orgId" to JHSharedPreferencesUtils.init(activity).getString("PageOrgId")),
            HttpUtils.userInfoByUserAndOrg,
            HandlingDepartmentCallback(this, handlingMainBodyType),
            GetOrgRes::class.java
        )
    }

    override fun fail(errMsg: String?, isNoNetWork: Boolean) {
        JHToastUtils.showShortToast(errMsg)
    }
}
