/*
 * Shows the payment modes for one order, lets the user pick one, fetches a payment code for it and
 * opens PayCodeScanInfoActivity; the title bar's right text instead offers to mark the order as
 * received. onCreate builds the views in handleView, then getPayModeInfo loads the modes; btn_sure
 * leads to getPayInfo and the confirm dialog to handleOperation. Each request first gets a token
 * from RefreshTokenHelper, then sends with headers built from that token and shopId, and every
 * callback path closes the shared progress dialog. selectedPosition is shared with PayModeAdapter,
 * and the three task fields are cancelled in onDestroy.
 */
package com.jh.jhpay.ui.activitys

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Base64
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jh.app.util.BaseToast
import com.jh.common.dialog.ProgressDialog
import com.jh.component.getImpl.ImplerControl
import com.jh.eventControler.EventControler
import com.jh.fragment.JHBaseActivity
import com.jh.jhpay.bean.Data
import com.jh.jhpay.bean.OperationRequestBean
import com.jh.jhpay.bean.OperationResponseBean
import com.jh.jhpay.bean.PayModeInfoBean
import com.jh.jhpay.bean.PayOrderInfoBean
import com.jh.jhpay.net.Conf
import com.jh.jhpay.utils.SpanUtils
import com.jh.jhstyle.view.JHTitleBar
import com.jh.jhtool.netwok.CommonHttpGetTask
import com.jh.jhtool.netwok.CommonHttpTask
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.ordermealinterface.contstants.OrderMealContstants
import com.jh.ordermealinterface.interfaces.IOpenOrderMealInterface
import com.jh.qgp.dto.OrderOperation
import com.jh.qgp.event.EventBusOrderDetailsBean
import com.jh.qgp.event.EventBusOrderListRefreshBean
import com.jh.qgp.net.RefreshTokenHelper
import com.jh.qgp.net.SetRequestHeaderHelper
import com.pelmedor.commonlib.paymentcomponent.R
import kotlinx.android.synthetic.main.activity_pay_code_scan_mode_info.*

class PayCodeScanModeInfoActivity : JHBaseActivity() {

    // Read from the launch extras; getString falls back to "" when the key is missing or holds
    // null, but the extras Bundle itself must exist or the !! throws. Used as the order id for all
    // three requests.
    private val businessOrderId by lazy { intent.extras!!.getString("businessOrderId", "") }

    // Chooses where handleOperation goes after a successful settlement: "TableListActivity" and
    // "HaveMealPeopleNumActivity" each open a screen, and any other value only finishes this page.
    // Also passed on to PayCodeScanInfoActivity.
    private val pathSource by lazy { intent.extras!!.getString("pathSource", "") }
    // Each task is kept so onDestroy can cancel it and so a failed request can hand it back to
    // RefreshTokenHelper.refreshToken.
    private var mPayModeTask: CommonHttpGetTask? = null
    private var mPayInfoTask: CommonHttpTask? = null
    private var mOperationTask: CommonHttpTask? = null
    // Null until getPayModeInfo succeeds; while it is null, btn_sure's click handler does nothing.
    private var payModeInfoBean: PayModeInfoBean? = null
    // Index into payModeInfoBean.data. It is internal so PayModeAdapter can compare it with each
    // row's position. It starts at 0, so the first mode is selected by default, and it changes
    // only on a row click.
    internal var selectedPosition = 0

    // Goes into the request headers of every call and is passed to PayCodeScanInfoActivity; a null
    // extra is read back as "".
    private val shopId by lazy { intent.extras!!.getString("shopId", "") }


    // The price string exactly as the mode request returned it, before the split used for display,
    // handed unchanged to PayCodeScanInfoActivity.
    private var realAmount = ""// 支付金额

    // Keyed by paymentMode. PayModeAdapter looks up each row's mode here, and a mode with no entry
    // gets no icon from this map.
    internal val payModeIcons = mapOf(
        10 to R.drawable.icon_payment_wx_pay,
        20 to R.drawable.icon_payment_ali_pay
    )


    // Starts with an empty list; getPayModeInfo fills it through setNewData.
    private val mAdapter: PayModeAdapter by lazy { PayModeAdapter(this, R.layout.item_pay_mode, ArrayList<Data>()) }

    // 确认后将订单标记为已收款
    private val dialog: android.app.Dialog by lazy {
        // Built on first use. OK runs handleOperation with the default "Settlement" type; Cancel
        // only closes the dialog.
        AlertDialog.Builder(this)
            .setMessage("是否标记已收款?")
            .setPositiveButton(android.R.string.ok) { _, _ -> handleOperation(businessOrderId) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    // One dialog is shared by all three requests. Each request shows it before the token refresh
    // and dismisses it in whichever callback ends that request.
    private val mProgressDialog: ProgressDialog by lazy { ProgressDialog(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_code_scan_mode_info)
        RefreshTokenHelper.resetToken()

        handleView()

        getPayModeInfo(businessOrderId)
    }

    /**
     * 点击事件方式
     * */
    private fun handleView() {
        jh_title_bar.apply {
            setTitleText("支付")
            setLeftImg(0)
            setBottomLine(true)
            setRightText("关闭", Color.parseColor("#146FD1"), true)
            setOnViewClick(object : JHTitleBar.OnViewClickListener {
                // Left and center clicks do nothing.
                override fun onLeftClick() {}

                override fun onCenterClick() {

                }

                // The right text does not close the page directly; it first asks whether to mark
                // the order as received.
                override fun onRightClick() {
                    dialog.show()
                }
            })
        }

        rv_pay_mode.apply {
            layoutManager = LinearLayoutManager(this@PayCodeScanModeInfoActivity)
            adapter = mAdapter
        }
        // A tap only moves selectedPosition and sends no request. The full notifyDataSetChanged
        // redraws every row, so the old row loses its selected icon and the new one gains it.
        mAdapter.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            mAdapter.notifyDataSetChanged()
        }

        btn_sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Does nothing until the pay modes have loaded, nor when data has no entry at
                // selectedPosition (an empty list).
                payModeInfoBean?.let { bean ->
                    bean.data.getOrNull(selectedPosition)?.paymentMode?.run {
                        // The request body holds orderId, the chosen row's paymentMode and a fixed
                        // payMothed of 30.
                        val params: ArrayMap<String, Any> = ArrayMap<String, Any>()
                        params.put("orderId", businessOrderId)
                        params.put("payMode", this)
                        params.put("payMothed", 30)
                        getPayInfo(params)
                    }
                }

            }
        })
    }

    /**
     * 获取支付方式信息
     * @param orderId
     */
    private fun getPayModeInfo(orderId: String) {
        // Shown before the token refresh, so it also covers that wait.
        mProgressDialog.show()
        // The mode list is fetched only after a token arrives. If the refresh itself fails, only
        // the dialog closes, and the list and price stay empty.
        RefreshTokenHelper.refreshToken(object : ICallBack<String> {
            override fun success(token: String) {
                mPayModeTask = HttpRequestUtils.getHttpData(
                    SetRequestHeaderHelper.getJHRequestSetting(token, shopId),
                    Conf.getPayModeInfo(orderId),
                    object : ICallBack<PayModeInfoBean> {
                        override fun success(mPayModeInfoBean: PayModeInfoBean) {
                            mProgressDialog.dismiss()
                            payModeInfoBean = mPayModeInfoBean
                            payModeInfoBean?.let {
                                // Replaces the adapter's list. selectedPosition is not reset here.
                                mAdapter.setNewData(it.data)
                                realAmount = it.price
                                // The whole part is drawn at size 23 between smaller size-15
                                // parts. For example, "12.5" gives "¥ " + "12" + ".5", while "12",
                                // which has no dot, gives "¥ " + "12" + ".00".
                                if (it.price.contains(".")) {
                                    val priceParts = it.price.split(".")
                                    SpanUtils.with(tv_price)
                                        .append("¥ ").setBold().setFontSize(15, true)
                                        .append(priceParts[0]).setBold().setFontSize(23, true)
                                        .append(".${priceParts[1]}").setBold().setFontSize(15, true)
                                        .create();
                                } else {
                                    SpanUtils.with(tv_price)
                                        .append("¥ ").setBold().setFontSize(15, true)
                                        .append(it.price).setBold().setFontSize(23, true)
                                        .append(".00").setBold().setFontSize(15, true)
                                        .create();
                                }

                                // This is the only place the shown code enables btn_sure, so a
                                // payment code can be requested only after the modes and price
                                // have loaded.
                                btn_sure.alpha = 1f
                                btn_sure.isEnabled = true
                            }
                        }

                        // No message is shown when the mode request fails; the list stays as it
                        // was.
                        override fun fail(error: String?, isNetError: Boolean) {
                            mProgressDialog.dismiss()
                            RefreshTokenHelper.refreshToken(mPayModeTask)
                        }
                    },
                    PayModeInfoBean::class.java
                )
            }

            override fun fail(error: String?, isNetError: Boolean) {
                mProgressDialog.dismiss()
            }
        })

    }

    /**
     * 获取支付信息二维码
     */
    private fun getPayInfo(params: ArrayMap<String, Any>) {
        mProgressDialog.show()
        RefreshTokenHelper.refreshToken(object : ICallBack<String> {
            override fun success(token: String) {
                // Sent only after a fresh token arrives. The params come from btn_sure's handler.
                mPayInfoTask = HttpRequestUtils.postHttpData(
                    params,
                    SetRequestHeaderHelper.getJHRequestSetting(token, shopId),
                    Conf.getPayInfo(),
                    object : ICallBack<PayOrderInfoBean> {
                        override fun success(bean: PayOrderInfoBean) {
                            mProgressDialog.dismiss()
                            // A code of "0" with a non-blank payResult opens the next page; a code
                            // of "0" with a blank payResult shows a toast. Any other code shows
                            // the server message, or nothing at all when that message is blank.
                            if ("0" == bean.code) {
                                if (!bean.data.payResult.isNullOrBlank()) {
                                    bean.data.payResult?.run {
                                        // The mode is read again from selectedPosition when the response
                                        // arrives, not from the params that were sent.
                                        val paymentMode = payModeInfoBean!!.data.get(selectedPosition).paymentMode
                                        // Passes the order id, the raw realAmount, pathSource,
                                        // shopId, the non-blank payResult (the receiver of run)
                                        // and the mode. This activity is not finished here.
                                        PayCodeScanInfoActivity.openPayCodeScanInfoActivity(
                                            this@PayCodeScanModeInfoActivity,
                                            businessOrderId,
                                            realAmount,
                                            pathSource,
                                            shopId,
                                            this,
                                            paymentMode
                                        )

                                    }
                                } else {
                                    showToast("收款码获取失败,请重试") //收款码获取失败,请重试
                                }
                            } else {
                                if (!bean.message.isNullOrBlank()) {
                                    showToast(bean.message!!)
                                }
                            }
                        }

                        // Unlike handleOperation, this failure path shows no toast.
                        override fun fail(error: String?, isNetError: Boolean) {
                            mProgressDialog.dismiss()
                            RefreshTokenHelper.refreshToken(mPayInfoTask)
                        }
                    },
                    PayOrderInfoBean::class.java
                )
            }

            override fun fail(error: String?, isNetError: Boolean) {
                mProgressDialog.dismiss()
            }
        })

    }

    /**
     * 操作处理
     */
    private fun handleOperation(orderId: String, operationType: String = "Settlement") {
        // operationType defaults to "Settlement", which is the value the confirm dialog relies on.
        mProgressDialog.show()
        RefreshTokenHelper.refreshToken(object : ICallBack<String> {
            override fun success(token: String) {
                // The bean's operationType also picks the endpoint through Conf.handleOperation,
                // so the body and the URL use the same type.
                val bean = OperationRequestBean().apply {
                    setOperationType(operationType);
                    setOrderId(orderId);
                }
                mOperationTask = HttpRequestUtils.postHttpData(
                    bean,
                    SetRequestHeaderHelper.getJHRequestSetting(token, shopId),
                    Conf.handleOperation(bean.operationType),
                    object : ICallBack<OperationResponseBean> {
                        // A null response only closes the dialog.
                        override fun success(bean: OperationResponseBean?) {
                            mProgressDialog.dismiss()
                            bean?.run {
                                // On success, the code shows a toast, posts two events, may open a
                                // screen, and finishes this page.
                                if (isSuccess) {
                                    BaseToast.getInstance(
                                        this@PayCodeScanModeInfoActivity,
                                        "标记已收款完成"
                                    ).show()
                                    // Posts a CLOSE_ACCOUNT list refresh for this orderId carrying
                                    // the operations and stateName returned by the server, then a
                                    // details event for the same orderId.
                                    val orderListRefreshBean = EventBusOrderListRefreshBean(
                                        OrderOperation.CLOSE_ACCOUNT,
                                        orderId
                                    )
                                    orderListRefreshBean.operationsBeanList =
                                        bean.data.operations
                                    orderListRefreshBean.setStateName(bean.data.stateName)
                                    EventControler.getDefault().post(orderListRefreshBean)
                                    // 获取订单信息
                                    EventControler.getDefault()
                                        .post(EventBusOrderDetailsBean(orderId))
                                    // Looks up the order-meal component. If it is missing or is
                                    // not an IOpenOrderMealInterface, the safe cast yields null
                                    // and navigation is skipped.
                                    var mOpenOrdermealInterface: IOpenOrderMealInterface? = ImplerControl.getInstance().getImpl(
                                        OrderMealContstants.ORDER_MEAL_COMPONENT_NAME,
                                        "IOpenOrderMealInterface",
                                        null
                                    ) as? IOpenOrderMealInterface
                                    mOpenOrdermealInterface?.let {
                                        //收款完成回到餐桌列表
                                        if ("TableListActivity" == pathSource) {
                                            it.openSingleWaiterOrderTableActivity(
                                                this@PayCodeScanModeInfoActivity
                                            )
                                        } else if ("HaveMealPeopleNumActivity" == pathSource) {
                                            it.openSingleHaveMealPeopleNumActivity(
                                                this@PayCodeScanModeInfoActivity,
                                                "00000000-0000-0000-0000-000000000000",
                                                "",
                                                false
                                            )
                                        }
                                    }
                                    // Runs on every successful response, whether or not a screen
                                    // was opened.
                                    finish();
                                } else {
                                    // Shows the server's message when it has one, and otherwise a
                                    // generic failure toast.
                                    if (!bean.message.isNullOrBlank()) {
                                        BaseToast.getInstance(
                                            this@PayCodeScanModeInfoActivity,
                                            bean.message
                                        ).show();
                                    } else {
                                        BaseToast.getInstance(
                                            this@PayCodeScanModeInfoActivity,
                                            "操作失败,请稍后重试"
                                        ).show();
                                    }
                                }

                            }
                        }

                        // An HTTP failure closes the dialog, hands the task back to
                        // RefreshTokenHelper and shows the generic failure toast. A failed token
                        // refresh shows the same toast.
                        override fun fail(error: String?, isNetError: Boolean) {
                            mProgressDialog.dismiss()
                            RefreshTokenHelper.refreshToken(mOperationTask)
                            BaseToast.getInstance(this@PayCodeScanModeInfoActivity, "操作失败,请稍后重试")
                                .show()
                        }
                    },
                    OperationResponseBean::class.java
                )

            }

            override fun fail(error: String?, isNetError: Boolean) {
                mProgressDialog.dismiss()
                BaseToast.getInstance(this@PayCodeScanModeInfoActivity, "操作失败,请稍后重试").show()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only requests that were started have a task; fields still null are skipped by ?.
        mPayModeTask?.cancleTask();
        mPayInfoTask?.cancleTask();
        mOperationTask?.cancleTask();
    }

    /**
     * base64转bitmap
     * @param base64Data
     * @return
     */
    private fun base64ToBitmap(base64Data: String): Bitmap? {
        // Empty or null input returns null before decoding. Base64.decode throws
        // IllegalArgumentException on malformed text, and decodeByteArray returns null when the
        // bytes are not a decodable image.
        if (TextUtils.isEmpty(base64Data)) {
            return null
        }
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }


    companion object {
        @JvmStatic
        fun openPayCodeScanModeInfoActivity(
            mContext: Context,
            businessOrderId: String,
            pathSource: String,
            shopId: String?
        ) {
            // Puts the three extras that the lazy fields read. A null shopId is stored as null and
            // read back as "".
            val intent = Intent(mContext, PayCodeScanModeInfoActivity::class.java)
            intent.putExtra("businessOrderId", businessOrderId)
            intent.putExtra("pathSource", pathSource)
            intent.putExtra("shopId", shopId)
            mContext.startActivity(intent)
        }

    }
}
