/*
 * Shows the result screen after a hotline report, with the reward amount, remark and claim state
 * taken from the Report that is passed in. startActivity stores the Report in the intent under the
 * "report" key, and initData reads it back from that same key, so the two keys must stay in step.
 * Report also has to be Serializable to travel in the intent. The finish button closes this screen
 * and also calls GRecordedNewActivity.finishActivity.
 */
package com.jh.gHotlineReport.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.jh.current.ui.BaseKtActivity
import com.jh.gHotlineReport.data.Report
import com.jh.gHotlineReport.model.GHReportModel
import com.jh.jhstyle.view.JHTitleBar
import com.video.monitor.R
import com.video.monitor.databinding.ActivityReportSuccessBinding

class ReportSuccessActivity : BaseKtActivity<ActivityReportSuccessBinding, GHReportModel>() {

    companion object {
        fun startActivity(context: Context, report: Report) {
            val intent = Intent(context, ReportSuccessActivity::class.java)
            intent.putExtra("report", report)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report_success
    }

    override fun initView() {
        binding.titleBar.titleText = "有奖12345"
        // Only the left title-bar button acts, closing this screen; center and right clicks do
        // nothing.
        binding.titleBar.setOnViewClick(object : JHTitleBar.OnViewClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onCenterClick() {
            }

            override fun onRightClick() {
            }
        })
        binding.tvReportFinish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
                GRecordedNewActivity.finishActivity()
            }
        })

    }

    override fun initData() {
        // The cast ties this screen to whatever startActivity put under "report".
        val report = intent.getSerializableExtra("report") as Report
        if (report == null) {
            binding.tvTextTips.visibility = View.GONE
            binding.llRewardContainer.visibility = View.GONE
        }
        if (report != null) {
            // A zero reward hides the tips text and the reward container, but the views inside are
            // still filled in below.
            if (report.rewardAmount == 0) {
                binding.tvTextTips.visibility = View.GONE
                binding.llRewardContainer.visibility = View.GONE
            }
            // The amount is shown after a yuan sign, so 15 renders as "￥15" and 0 as "￥0".
            binding.tvRewardNum.text = "￥" + report.rewardAmount
            binding.tvRewardRemark.text = report.rewardTypeRemark.toString()
            // States 1 and 3 restyle the badge with their own copy of the background drawable;
            // any other state keeps the layout's look.
            when (report.rewardGetState) {
                1 -> {
                    binding.tvRewardState.setTextColor(resources.getColor(R.color.rgbAA8150))
                    // mutate gives this view its own drawable state, so recoloring it does not
                    // also recolor other views that use the bg_12_white resource.
                    val bgDrawable = resources.getDrawable(R.drawable.bg_12_white).mutate() as GradientDrawable
                    bgDrawable.setColor(resources.getColor(R.color.rgbE9BF8B))
                    binding.tvRewardState.background = bgDrawable
                    binding.tvRewardState.text = "待发放"
                }
                3 -> {
                    binding.tvRewardState.setTextColor(resources.getColor(R.color.white))
                    val bgDrawable = resources.getDrawable(R.drawable.bg_12_white).mutate() as GradientDrawable
                    bgDrawable.setColor(resources.getColor(R.color.rgbFA5555))
                    binding.tvRewardState.background = bgDrawable
                    binding.tvRewardState.text = "去使用"
                }
                else -> {}
            }
        }
    }

    override fun showMessage(obj: Any) {
    }
}
