/*
 * Builds a report-submission URL from the "PatrolCheckAddress" setting once, at construction.
 * report() posts a ReportReq to that URL and publishes the returned Report through reportBean,
 * while a failure only shows a toast.
 */
package com.jh.gHotlineReport.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.jh.common.app.application.AddressConfig
import com.jh.current.lifecycle.BaseViewModel
import com.jh.gHotlineReport.data.Report
import com.jh.gHotlineReport.data.ReportReq
import com.jh.gHotlineReport.data.ReportRes
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.jhtool.toast.JHToastUtils

class GHReportModel(application: Application) : BaseViewModel(application) {
    private var reportUrl: String

    /**
     * Created on first access, and it receives a value only when a response carries non-null
     * content.
     */
    val reportBean by lazy {
        MutableLiveData<Report>()
    }

    init {
        // Read once here, so this instance does not see later changes to the configured address.
        reportUrl = AddressConfig.getInstance().getAddress("PatrolCheckAddress") + "api/Report/Report"
    }

    fun report(req: ReportReq) {
        HttpRequestUtils.postHttpData(req, reportUrl, object : ICallBack<ReportRes> {
            override fun success(obj: ReportRes?) {
                obj?.content?.let {
                    // postValue lets the callback's thread hand the value to observers on the main
                    // thread.
                    reportBean.postValue(obj.content)
                }
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                JHToastUtils.showShortToast(errMsg)
            }

        }, ReportRes::class.java)
    }
}
