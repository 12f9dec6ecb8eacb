/*
 * Drives sign-up through a SmartSignUpModel kept by ViewModelProvider, so it survives recreation.
 * Tapping confirm hands the form values and the agree view to handleApplySign. When applySignModel
 * then emits true, operations are fetched again, and each list from getOperationModel replaces the
 * cards. Tapping a card dispatches on its type.
 */
package com.jh.workbench.ui

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jh.app.util.BaseToast
import com.jh.component.getImpl.ImplerControl
import com.jh.jhstyle.view.JHTitleBar
import com.jh.ordermeal.R
import com.jh.webviewinterface.dto.JHWebViewData
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants
import com.jh.workbench.adapter.HandleSignOperationAdapter
import com.jh.workbench.bean.SignOperationBean
import com.jh.workbench.mvp.modelimpl.SmartSignUpModel

/**
 * Merchant sign-up: the form (self-billing, discount, the rules box) sent by SmartSignUpModel,
 * then the operation cards of a signed shop. Opened by HttpOperationHelperKt.handleSignActivity.
 */
class SmartSignUpActivity : AppCompatActivity() {
    /**
     * Missing extras become empty strings, so the model calls never receive null.
     */
    private val shopId by lazy { intent.getStringExtra("shopId") ?: "" }
    private val signShopModel by lazy { intent.getStringExtra("signShopModel") ?: "" }
    private val homePage by lazy { intent.getStringExtra("homePage") ?: "" }
    /**
     * AndroidViewModelFactory lets the model be built with the Application; the same instance is
     * returned for this activity until it finishes.
     */
    private val model by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(SmartSignUpModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_sign_up)
        val titleBar = findViewById<JHTitleBar>(R.id.jh_title_bar)
        titleBar.setTitleText(getString(R.string.workbench_sign_up_title))
        titleBar.setOnViewClick(object : JHTitleBar.OnViewClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onCenterClick() {
            }

            override fun onRightClick() {
            }
        })
        val cbSelfBill = findViewById<CheckBox>(R.id.cb_self_bill)
        val etDiscount = findViewById<EditText>(R.id.et_discount)
        etDiscount.setText(intent.getStringExtra("discountOff"))
        val ivAgree = findViewById<ImageView>(R.id.iv_agree)
        // The agreement is held only in the image's selected state, so the view itself, not a
        // flag, goes to handleApplySign.
        ivAgree.setOnClickListener { it.isSelected = !it.isSelected }
        val tvSure = findViewById<TextView>(R.id.tv_sure)
        tvSure.setOnClickListener {
            // Values are read at tap time, so edits made after the screen opened are sent.
            model.handleApplySign(this, tvSure, ivAgree, shopId, cbSelfBill.isChecked,
                etDiscount.text.toString(), signShopModel)
        }

        val adapter = HandleSignOperationAdapter(this, ArrayList())
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = adapter
        // The position indexes the list most recently set from getOperationModel.
        adapter.setOnItemChildClickListener { _, _, position -> handleOperation(adapter.data[position]) }
        model.getOperationModel.observe(this) { adapter.setNewData(it) }
        // Only a true value reloads the cards; false changes nothing here.
        model.applySignModel.observe(this) { if (it) model.getOperation(this, shopId, signShopModel) }
        // Cards load on open whether or not the shop has signed yet.
        model.getOperation(this, shopId, signShopModel)
    }

    private fun handleOperation(bean: SignOperationBean) {
        // Example: type 2 downloads bean.picture; types 3 and 6 open the screen named by homePage
        // and close this one; every other type opens bean.link in the web view.
        when (bean.type) {
            2 -> model.openDownLoad(this, bean.picture)
            3, 6 -> {
                startActivity(Intent().setClassName(this, homePage))
                finish()
            }
            else -> {
                // The lookup yields null when no implementation is registered under that name, and
                // the user then gets a toast instead.
                val webView = ImplerControl.getInstance()
                    .getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null) as IStartJHWebViewActivity?
                if (webView == null) {
                    BaseToast.getInstance(this, "暂不支持该功能").show()
                    return
                }
                val data = JHWebViewData()
                data.setUrl(bean.link)
                data.setTitle(bean.title)
                webView.startJHWebViewActivity(this, data, true)
            }
        }
    }
}
