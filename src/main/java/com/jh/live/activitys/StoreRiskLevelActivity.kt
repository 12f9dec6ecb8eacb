/*
 * Shows the risk-level records of one store and opens each record in the in-app web view. initData
 * reads the store id passed by startActivity, wires the adapter to levelList, asks the
 * RiskLevelModel to load data and then observes its two LiveData streams. A list result replaces
 * the contents of levelList and refreshes the adapter, while a null list or any message shows the
 * empty-state view. Tapping a row with rateType 1 or 5 opens a form page whose URL is built by
 * getFormUrl; other rows open the record's own link.
 */
package com.jh.live.activitys

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.jh.common.app.application.AddressConfig
import com.jh.common.app.application.AppSystem
import com.jh.common.bean.ContextDTO
import com.jh.common.login.ILoginService
import com.jh.component.getImpl.ImplerControl
import com.jh.current.ui.BaseKtActivity
import com.jh.live.adapters.StoreRiskLevelAdapter
import com.jh.live.models.RiskLevelModel
import com.jh.live.models.StoreRateListResult
import com.jh.publicintelligentsupersion.views.TitleBar
import com.jh.webviewinterface.dto.JHWebViewData
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants
import com.pelmedor.commonlib.livecom.R
import com.pelmedor.commonlib.livecom.databinding.ActivityQuantizationLevelBinding

class StoreRiskLevelActivity : BaseKtActivity<ActivityQuantizationLevelBinding, RiskLevelModel>() {

    companion object {
        /**
         * Launch entry point; the "storeId" extra must be set because initData reads it into the
         * non-null storeId field.
         */
        fun startActivity(context: Context, storeId: String) {
            val intent = Intent(context, StoreRiskLevelActivity::class.java).apply {
                putExtra("storeId", storeId)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var levelAdapter: StoreRiskLevelAdapter

    /**
     * Shared by the adapter and the observer; it is cleared and refilled in place so the adapter
     * keeps the same list instance.
     */
    lateinit var levelList: MutableList<StoreRateListResult.Data>

    private lateinit var storeId: String

    /**
     * The loading indicator shown here is hidden by whichever of the two observers fires first.
     */
    override fun initData() {
        showLoading()
        levelList = ArrayList()
        storeId = intent.getStringExtra("storeId")
        levelAdapter = StoreRiskLevelAdapter(this, levelList, object : StoreRiskLevelAdapter.StoreRiskLevelCallback {
            override fun itemClick(pos: Int) {
                val bean = levelList[pos]
                // Types 1 and 5 open a form page assembled from formId and businessId; every other
                // type uses the link supplied with the record.
                if (bean.rateType == 1 || bean.rateType == 5) {
                    var link = getFormUrl(bean.formId, bean.businessId)
                    val data = JHWebViewData(link, "评定记录")
                    // The web view launcher is looked up at runtime from the component registry by
                    // name and cast to IStartJHWebViewActivity.
                    val start: IStartJHWebViewActivity = ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null) as IStartJHWebViewActivity
                    start.startJHWebViewActivity(this@StoreRiskLevelActivity, data, false)
                } else {
                    //详情跳转外链
                    var link = bean.link
                    val data = JHWebViewData(link, "评定记录")
                    val start: IStartJHWebViewActivity = ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null) as IStartJHWebViewActivity
                    start.startJHWebViewActivity(this@StoreRiskLevelActivity, data, false)
                }

            }
        })
        binding.rcyRiskLevel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rcyRiskLevel.adapter = levelAdapter

        // The request starts before the observers are attached; LiveData still delivers its latest
        // value to an observer once that observer becomes active.
        mViewModel.getRiskLevelList(storeId)
        observerData()
    }

    private fun observerData() {
        mViewModel.mRiskLevelList.observe(this, Observer {
            hideLoading()
            // A non-null but empty list still hides the empty-state view and leaves the list
            // blank.
            if (it != null) {
                binding.clLevelNoData.visibility = View.GONE
                if (levelList.isNotEmpty()) {
                    levelList.clear()
                }
                levelList.addAll(it)
                levelAdapter.notifyDataSetChanged()
            } else {
                binding.clLevelNoData.visibility = View.VISIBLE
            }

        })
        // Any message value from the model is treated as a load failure, whatever it contains.
        mViewModel.mRiskLevelMsg.observe(this, Observer {
            hideLoading()
            binding.clLevelNoData.visibility = View.VISIBLE
        })
    }

    override fun initView() {
        binding.tbQuantizationLevel.setTitle("风险等级")
        binding.tbQuantizationLevel.setBackgroundColor(resources.getColor(R.color.livecom_partorl_color_FCFCFC))
        // Only the left button has behaviour, and it closes the screen.
        binding.tbQuantizationLevel.setOnViewClick(object : TitleBar.OnViewClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onCenterClick() {

            }

            override fun onRightClick() {

            }

        })
    }

    /**
     * Builds the form page URL from the configured address, a fixed path and query parameters for
     * the org, session, store, user, app and account, followed by fixed flags that include
     * isReadonly=true.
     */
    private fun getFormUrl(formId: String, businessId: String): String {
        // The same org id read from appId.xml fills curChangeOrg, changeOrg and orgId.
        val sOrgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId")
        return AddressConfig.getInstance().getAddress("FiveBalckBoxAddress") + "jc6/OAPlus/view/JForm/form.html" +
                "?businessId=" + businessId +
                "&formId=" + formId +
                "&curChangeOrg=" + sOrgId +
                "&changeOrg=" + sOrgId +
                "&orgId=" + sOrgId +
                "&sessionId=" + ContextDTO.getCurrentSessionId() +
                "&storeId=" + storeId +
                "&userId=" + ILoginService.getIntance().lastUserId +
                "&appId=" + AppSystem.getInstance().appId +
                "&account=" + ILoginService.getIntance().account +
                "&jhWebView=1&hideShare=1&searchTag=1&isLogin=1&isX5=1&isReadonly=true"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_quantization_level
    }

    /**
     * Messages passed to this screen through the base class are ignored.
     */
    override fun showMessage(msgObject: Any) {

    }

}
