/*
 * Takes the report text and address and sends them through GHReportModel with the service type,
 * the app id and the current user. ReportSuccessActivity opens each time the model publishes a
 * stored report. The model comes from the activity's ViewModelProvider, so it outlives
 * configuration changes. The companion keeps the newest instance so other screens can close it
 * through finishActivity.
 */
package com.jh.gHotlineReport.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.jh.common.app.application.AppSystem
import com.jh.common.bean.ContextDTO
import com.jh.gHotlineReport.data.ReportReq
import com.jh.gHotlineReport.model.GHReportModel
import com.jh.jhtool.toast.JHToastUtils
import com.video.monitor.R

/**
 * Reports a problem to the hotline (extra "serviceType", "J" when absent); the stored report and
 * its reward open ReportSuccessActivity.
 */
class GRecordedNewActivity : AppCompatActivity() {
    companion object {
        /**
         * Holds only the latest created instance. onDestroy clears it only while it still points
         * at the destroyed one, so an older instance's destruction does not drop a newer one.
         */
        private var current: GRecordedNewActivity? = null

        @JvmStatic
        fun finishActivity() {
            current?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_g_recorded_new)
        current = this
        val model = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(GHReportModel::class.java)
        model.reportBean.observe(this) { ReportSuccessActivity.startActivity(this, it) }
        val etContent = findViewById<EditText>(R.id.et_report_content)
        val etAddress = findViewById<EditText>(R.id.et_report_address)
        findViewById<View>(R.id.tv_report_commit).setOnClickListener {
            val content = etContent.text.toString().trim()
            // Empty content after trimming stops with a hint toast; the address may be left empty.
            if (content.isEmpty()) {
                JHToastUtils.showShortToast(getString(R.string.hotline_content_hint))
                return@setOnClickListener
            }
            model.report(ReportReq(intent.getStringExtra("serviceType") ?: "J", AppSystem.getInstance().appId,
                ContextDTO.getCurrentUserId(), ContextDTO.getUserName(), content, etAddress.text.toString().trim()))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (current == this) current = null
    }
}
