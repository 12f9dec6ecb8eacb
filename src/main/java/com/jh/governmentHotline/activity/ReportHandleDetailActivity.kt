package com.jh.governmentHotline.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jh.governmentHotline.HttpUtils
import com.jh.governmentHotline.data.AcceptReportReq
import com.jh.governmentHotline.data.OperateRes
import com.jh.governmentHotline.data.ReportProblem
import com.jh.governmentHotline.data.ReportProblemDetailRes
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.jhtool.toast.JHToastUtils
import com.jh.supervisecom.R

/**
 * A report's details with its photos; a pending hotline report can be accepted by the user's
 * department once initData has resolved it into req.
 */
class ReportHandleDetailActivity : AppCompatActivity() {
    companion object {
        fun startActivity(context: Context, id: String, serviceType: String) {
            val intent = Intent(context, ReportHandleDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("serviceType", serviceType)
            context.startActivity(intent)
        }
    }

    var req: AcceptReportReq? = null
    var mId: String? = null
    var serviceType: String = ""
    lateinit var llPics: LinearLayout
    private lateinit var tvAccept: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_handle_detail)
        mId = intent.getStringExtra("id")
        serviceType = intent.getStringExtra("serviceType") ?: ""
        llPics = findViewById(R.id.ll_report_pics)
        tvAccept = findViewById(R.id.tv_report_accept)
        tvAccept.setOnClickListener { accept() }
        initData()
    }

    private fun initData() {
        HttpRequestUtils.postHttpData(mapOf("Id" to mId), HttpUtils.reportProblemById,
            ReportDetailCallback(this), ReportProblemDetailRes::class.java)
    }

    fun showReport(report: ReportProblem) {
        findViewById<TextView>(R.id.tv_report_content).text = report.Content
        findViewById<TextView>(R.id.tv_report_info).text = getString(R.string.hotline_report_info,
            report.ReportStateRemark ?: "", report.Address ?: "", report.HandlerName ?: report.ReportUserName ?: "")
        tvAccept.visibility = if (serviceType == "J" && report.ReportState == 1) View.VISIBLE else View.GONE
    }

    private fun accept() {
        val body = req ?: return
        HttpRequestUtils.postHttpData(body, HttpUtils.acceptReportProblem(), object : ICallBack<OperateRes> {
            override fun success(obj: OperateRes?) {
                if (obj?.IsSuccess == true) {
                    llPics.removeAllViews()
                    initData()
                } else {
                    JHToastUtils.showShortToast(obj?.Message)
                }
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                JHToastUtils.showShortToast(errMsg)
            }
        }, OperateRes::class.java)
    }
}
