/*
 * Shows the user's 12345 reward total and a list of reward entries. initView sets up the title
 * bar, asks ReportHandleModel for the reward data and attaches RewardAdapter to a vertical list.
 * The rewardBean observer in initData then fills in the total and the list.
 */
package com.jh.governmentHotline.activity

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jh.current.ui.BaseKtActivity
import com.jh.governmentHotline.adapter.RewardAdapter
import com.jh.governmentHotline.data.Reward
import com.jh.governmentHotline.model.ReportHandleModel
import com.jh.jhstyle.view.JHTitleBar
import com.jh.supervisecom.R
import com.jh.supervisecom.databinding.ActivityReportGiftBinding

class ReportGiftActivity : BaseKtActivity<ActivityReportGiftBinding, ReportHandleModel>() {
    private lateinit var rewardAdapter: RewardAdapter
    /**
     * Collects reward entries across emissions, and the whole list is handed to the adapter on
     * each update.
     */
    private var rewardLists=ArrayList<Reward>();

    override fun initData() {
        mViewModel.rewardBean.observe(this, Observer{
            binding.tvTotalGift.text = it.rewardAllAmount.toString()
            // New entries are appended to the ones already held rather than replacing them.
            rewardLists.addAll(it.rewardDetails)
            rewardAdapter.setLists(rewardLists)
        })
    }

    override fun initView() {
        binding.titleBar.setTitleText("有奖12345");
        binding.titleBar.setOnViewClick(object : JHTitleBar.OnViewClickListener{
            override fun onLeftClick() {
                finish()
            }

            override fun onCenterClick() {

            }

            override fun onRightClick() {

            }

        })
        // The response reaches this screen only through rewardBean.
        mViewModel.getUserReward()
        rewardAdapter = RewardAdapter(this)
        binding.rlReward.apply {
            adapter = rewardAdapter
            layoutManager = LinearLayoutManager(this@ReportGiftActivity,RecyclerView.VERTICAL,false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report_gift
    }

    override fun showMessage(msg: Any) {

    }
}
