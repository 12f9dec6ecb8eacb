/*
 * Shows a payment-collection screen with the amount, a payment-type label and a QR image decoded
 * from base64, then checks the order's payment status through AutoLoopSeePayStatusHelper. Polling
 * starts in onCreate, and tapping the verification text runs one extra check on the same helper.
 * The success callback shows a dialog whose finish() override posts order refresh events, may
 * reopen an ordering screen chosen by pathSource, and finishes both scan screens. While the screen
 * is resumed it stays on at full brightness. Callers use openPayCodeScanInfoActivity, whose extra
 * keys are the ones the lazy fields read.
 */
package com.jh.jhpay.ui.activitys

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.WindowManager
import com.jh.callback.PublicActivityLifeCycleCallback
import com.jh.component.getImpl.ImplerControl
import com.jh.eventControler.EventControler
import com.jh.fragment.JHBaseActivity
import com.jh.jhpay.bean.PayStatusBean
import com.jh.jhpay.utils.AutoLoopSeePayStatusHelper
import com.jh.jhpay.view.PayStatusTipDialog
import com.jh.jhstyle.view.JHTitleBar
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.ordermealinterface.contstants.OrderMealContstants
import com.jh.ordermealinterface.interfaces.IOpenOrderMealInterface
import com.jh.qgp.dto.OrderOperation
import com.jh.qgp.event.EventBusOrderDetailsBean
import com.jh.qgp.event.EventBusOrderListRefreshBean
import com.jh.qgp.utils.SpanUtils
import com.jh.qgp.utils.ViewUtils
import com.pelmedor.commonlib.paymentcomponent.R
import kotlinx.android.synthetic.main.activity_pay_code_scan_info.*

/**
 * 描述：被扫详情页
 */
class PayCodeScanInfoActivity : JHBaseActivity() {

    // Lazy values read the launch extras on first access, which happens inside initView. A missing
    // extras bundle throws at the !!, and a missing key gives "".
    private val shopId: String by lazy { intent.extras!!.getString("shopId","") }
    private val orderId: String by lazy { intent.extras!!.getString("orderId","") }
    private val price: String by lazy { intent.extras!!.getString("price","") }
    private val pathSource: String by lazy { intent.extras!!.getString("pathSource","") }
    private val scanInfo: String by lazy { intent.extras!!.getString("scanInfo","") }
    // payMode 10 selects the first label, color and icon in initView. Any other value, including
    // the default 0, selects the second.
    private val payMode: Int by lazy { intent.extras!!.getInt("payMode",0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_code_scan_info)
        // initView comes after setContentView because the synthetic view properties look up views
        // in this layout.
        initView()
        // true starts the repeating status check rather than a single query.
        seePayStatus(true)
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        val titleBar = findViewById<JHTitleBar>(R.id.jh_title_bar)
        titleBar.setTitleText("收款")
        titleBar.setOnViewClick(object : JHTitleBar.OnViewClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onCenterClick() {

            }

            override fun onRightClick() {

            }

        })
        SpanUtils.with(tv_verification).append("顾客手机上显示已支付\n").append("但未弹框提示支付成功\n").append("\n点击此处验证").setUnderline()
                .setForegroundColor(Color.parseColor("#f76b2d")).create()
        // Square QR view sized to 60% of the screen width, e.g. 1080 px wide gives 648 x 648.
        ViewUtils.setViewSize(iv_qr_code, ViewUtils.getWidth(this) * 0.6, ViewUtils.getWidth(this) * 0.6)
        if (payMode == 10) {
            tv_pay_type.text = "微信支付"
            tv_pay_type.setTextColor(Color.parseColor("#0DB10C"))
            iv_pay_type.setImageDrawable(getDrawable(R.drawable.icon_payment_wx_pay))
        } else {
            tv_pay_type.text = "支付宝支付"
            tv_pay_type.setTextColor(Color.parseColor("#1377e3"))
            iv_pay_type.setImageDrawable(getDrawable(R.drawable.icon_payment_ali_pay))
        }
        tv_real_pay_price.text = price
        // A blank scanInfo leaves the QR view without an image.
        if (scanInfo.isNotBlank()) {
            iv_qr_code.setImageBitmap(base64ToBitmap(scanInfo))
        }
        // A manual tap runs one status query with isLoop false, so it never starts the timer.
        tv_verification.setOnClickListener {
            seePayStatus(false)
        }
    }

    // Keep-screen-on and full brightness are set on each resume and undone in onPause, so they
    // only apply while this screen is in front.
    override fun onResume() {
        super.onResume()
        //免缩屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //设置亮度为最亮
        ViewUtils.setWindowBrightness(this, 1.0f)
    }

    override fun onPause() {
        super.onPause()
        //取消缩屏
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //设置亮度为系统默认
        ViewUtils.setWindowBrightness(this, -1f)
    }

    // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray returns
    // null when the bytes are not a decodable image, and the view then shows nothing.
    private fun base64ToBitmap(base64Data: String?): Bitmap? {
        return if (!TextUtils.isEmpty(base64Data)) {
            val decode = Base64.decode(base64Data, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decode, 0, decode.size)
        } else {
            null
        }
    }
    companion object {
        /**
         * The extra keys here must match the ones read by the lazy fields above, or those fields
         * fall back to "" or 0.
         */
        fun openPayCodeScanInfoActivity(mContext: Context, orderId: String, price: String, pathSource: String, shopId: String, scanInfo: String, payMode: Int) {
            val intent = Intent(mContext, PayCodeScanInfoActivity::class.java)
            intent.putExtra("shopId", shopId)
            intent.putExtra("orderId", orderId)
            intent.putExtra("price", price)
            intent.putExtra("pathSource", pathSource)
            intent.putExtra("scanInfo", scanInfo)
            intent.putExtra("payMode", payMode)
            mContext.startActivity(intent)
        }
    }
    /********************************验证支付状态********************************/
    internal var helper: AutoLoopSeePayStatusHelper? = null
    // The helper and its callback are built only on the first call and reused afterwards. Later
    // calls only choose between starting the timer and a single getPayStatus(false).
    private fun seePayStatus(isLoop: Boolean) {
        if (helper == null) {
            val callback: ICallBack<PayStatusBean> = object : ICallBack<PayStatusBean> {
                override fun success(obj: PayStatusBean?) {
                    // The post-payment work lives in the dialog's finish() override rather than
                    // running as soon as success arrives.
                    object : PayStatusTipDialog(this@PayCodeScanInfoActivity, "顾客支付成功了", price, true) {
                        override fun finish() {
                            // Both events carry orderId, so listeners can refresh the list and the
                            // details for this order.
                            EventControler.getDefault().post(EventBusOrderListRefreshBean(OrderOperation.CLOSE_ACCOUNT, orderId))
                            EventControler.getDefault().post(EventBusOrderDetailsBean(orderId))
                            // null when no IOpenOrderMealInterface implementation is registered;
                            // then no ordering screen is reopened.
                            val impl = ImplerControl.getInstance().getImpl(
                                OrderMealContstants.ORDER_MEAL_COMPONENT_NAME,
                                "IOpenOrderMealInterface",
                                null
                            ) as? IOpenOrderMealInterface
                            // Only these two pathSource values reopen an ordering screen. Any
                            // other value skips this step and only closes the scan screens.
                            if (pathSource == "TableListActivity") {
                                impl?.openSingleWaiterOrderTableActivity(this@PayCodeScanInfoActivity)
                            } else if (pathSource == "HaveMealPeopleNumActivity") {
                                impl?.openSingleHaveMealPeopleNumActivity(
                                    this@PayCodeScanInfoActivity,
                                    "00000000-0000-0000-0000-000000000000",
                                    "",
                                    false
                                )
                            }
                            // Matching activities are collected first and finished afterwards, so
                            // the shared activity list is not walked while activities are being
                            // finished.
                            val activities = PublicActivityLifeCycleCallback.getCreateActivitys()
                            val finishActivities: MutableList<Activity> = ArrayList()
                            for (activity in activities) {
                                val className = activity.javaClass.getName()
                                // Matching on fully qualified class names closes both this screen
                                // and PayCodeScanModeInfoActivity, including any other open
                                // instances of them.
                                if (className == "com.jh.jhpay.ui.activitys.PayCodeScanModeInfoActivity" ||
                                    className == "com.jh.jhpay.ui.activitys.PayCodeScanInfoActivity"
                                ) {
                                    finishActivities.add(activity)
                                }
                            }
                            for (activity in finishActivities) {
                                activity.finish()
                            }
                        }
                    }.show()
                }

                // The failure dialog's finish() does nothing, so the screen stays open and the
                // user can tap to verify again.
                override fun fail(errMsg: String, isNoNetWork: Boolean) {
                    object : PayStatusTipDialog(this@PayCodeScanInfoActivity, errMsg, price, false) {
                        override fun finish() {
                        }
                    }.show()
                }
            }
            // The helper is given orderId and shopId from the extras, so its queries and polling
            // refer to this order.
            helper = AutoLoopSeePayStatusHelper(this, orderId, shopId, callback)
        }
        if (isLoop) {
            helper?.openTimTask()
        } else {
            helper?.getPayStatus(false)
        }
    }

    // The polling timer is stopped on system back, and again when the screen is destroyed, which
    // also covers the title bar's left button (finish()).
    override fun onBackPressed() {
        super.onBackPressed()
        helper?.closeTimTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        helper?.closeTimTask()
    }
}
