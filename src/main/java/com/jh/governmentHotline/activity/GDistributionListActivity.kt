/*
 * Shows hotline reports in four tabs, one ReportDistributionFragment for each report state 1 to 4,
 * with tab titles that carry a count for each state. initView reads the required "serviceType"
 * extra, picks the title, wires the pager and tabs, and asks ReportHandleModel for the counts:
 * getTags for "J", getMTags otherwise. The observers set up in initData rewrite the tab titles
 * when counts arrive and reload the counts after an assignment succeeds.
 */
package com.jh.governmentHotline.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jh.common.app.application.AppSystem
import com.jh.current.ui.BaseKtActivity
import com.jh.governmentHotline.adapter.TabPagerAdapter
import com.jh.governmentHotline.data.ReportTags
import com.jh.governmentHotline.fragment.ReportDistributionFragment
import com.jh.governmentHotline.model.ReportHandleModel
import com.jh.jhstyle.view.JHTitleBar
import com.jh.jhtool.toast.JHToastUtils
import com.jh.supervisecom.R
import com.jh.supervisecom.databinding.ActivityGDistrbutionListBinding

class GDistributionListActivity : BaseKtActivity<ActivityGDistrbutionListBinding, ReportHandleModel>() {
    companion object {
        /**
         * This is the only shown way to set the "serviceType" extra that initView requires.
         */
        fun startActivity(context: Context,serviceType: String) {
            val intent = Intent(context, GDistributionListActivity::class.java)
            intent.putExtra("serviceType",serviceType);
            context.startActivity(intent)
        }
    }

    private lateinit var tagAdapter: TabPagerAdapter
    private var serviceType: String = ""
    /**
     * Placeholder titles with zero counts, shown until reportTags first emits; index i belongs to
     * report state i+1.
     */
    private val titleLists = arrayListOf("待处理(0)","处理中(0)","已处理(0)","无效问题(0)")
    override fun initData() {
        mViewModel.reportTags.observe(this, Observer{
            for (item:ReportTags in it){
                // A state maps to tab index state-1. For example, state 2 with remark R and
                // reportNum 5 sets titleLists[1] to "R(5)". Any other state is skipped and leaves
                // the titles unchanged.
                when(item.reportState){
                    1->{
                        titleLists[0] = item.reportStateRemark+"("+item.reportNum+")"
                    }
                    2->{
                        titleLists[1] = item.reportStateRemark+"("+item.reportNum+")"
                    }
                    3->{
                        titleLists[2] = item.reportStateRemark+"("+item.reportNum+")"
                    }

                    4->{
                        titleLists[3] = item.reportStateRemark+"("+item.reportNum+")"
                    }
                }
            }
            // This list was handed to tagAdapter in initView, so the adapter is told to redraw
            // after the in-place edits.
            tagAdapter.notifyDataSetChanged()
        })

        mViewModel.assignReportResult.observe(this, {
            if (it.result){
                // A successful assignment changes the counts per state, so they are fetched again
                // with the same arguments initView uses for "J".
                mViewModel.getTags(this,"J",AppSystem.getInstance().appId,0.0,0.0)
            }else{
                JHToastUtils.showShortToast(it.msg.toString())
            }
        })
    }

    override fun initView() {
        binding.titleBar.setBottomLine(false)
        // Throws if the activity was started without this extra.
        serviceType=intent.getStringExtra("serviceType")!!;
        if (serviceType == "J"){
            binding.titleBar.setTitleText("12345提报问题")
        }else{
            binding.titleBar.setTitleText("进度查询")
        }
        val fragmentList = arrayListOf<Fragment>(
            ReportDistributionFragment.newInstance(this,1,serviceType),
            ReportDistributionFragment.newInstance(this,2,serviceType),
            ReportDistributionFragment.newInstance(this,3,serviceType),
            ReportDistributionFragment.newInstance(this,4,serviceType)
        )

        tagAdapter = TabPagerAdapter(supportFragmentManager, titleLists, fragmentList)


        binding.v4MainViewpager.setAdapter(tagAdapter);

        binding.v4MainViewpager.setCurrentItem(0);

        // Keeps all four fragments alive while switching tabs instead of recreating them.
        binding.v4MainViewpager.setOffscreenPageLimit(fragmentList.size);

        // The tab labels are taken from tagAdapter's page titles.
        binding.tabLayout.setupWithViewPager(binding.v4MainViewpager);
        if (serviceType == "J"){
            mViewModel.getTags(this,"J",AppSystem.getInstance().appId,0.0,0.0)
        }else{
            mViewModel.getMTags()
        }

        binding.titleBar.setOnViewClick(object : JHTitleBar.OnViewClickListener{
            override fun onLeftClick() {
                finish()
            }

            override fun onCenterClick() {

            }

            override fun onRightClick() {

            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_g_distrbution_list
    }

    override fun showMessage(msg: Any) {

    }
}
