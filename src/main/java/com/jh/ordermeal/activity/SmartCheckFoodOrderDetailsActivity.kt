/*
 * Shows the details of one smart-check food order and lets staff act on it. The companion launcher
 * puts the order type, order id and shop id into intent extras. onCreate asks the presenter for
 * the details, and the handleOrderDetails view callback fills in the status, the dishes, the gift
 * sections, the info rows, the amount breakdown and the action buttons. A tapped button goes
 * through a confirm or remark dialog to presenter.handleOperation. The handleOperation callback
 * then either closes the screen or reloads the details, and posts a refresh event. Each list
 * adapter is created on the first fill and reused through setNewData on later reloads.
 */
package com.jh.ordermeal.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.jh.app.util.BaseToast
import com.jh.basic.BaseActivity
import com.jh.eventControler.EventControler
import com.jh.jhstyle.view.JHTitleBar
import com.jh.ordermeal.R
import com.jh.ordermeal.adapter.SmartCheckFoodOrderGoodDetailsAdapter
import com.jh.ordermeal.dialog.OrderMealAskDialog
import com.jh.ordermeal.dialog.OrderMealMarkDialog
import com.jh.ordermeal.mvp.checkfood.imodel.ISmartCheckFoodOrderDetailsModel
import com.jh.ordermeal.mvp.checkfood.iview.ISmartCheckFoodOrderDetailsView
import com.jh.ordermeal.mvp.checkfood.modelimpl.SmartCheckFoodOrderDetailsModelImpl
import com.jh.ordermeal.mvp.checkfood.presenterimpl.SmartCheckFoodOrderDetailsPreImpl
import com.jh.ordermeal.responses.OperationResponseBean
import com.jh.ordermeal.responses.OrderListBean
import com.jh.ordermeal.responses.SmartCheckOrderEventRefreshBean
import com.jh.ordermeal.responses.TakeOutFoodDetailsItemAdapter
import com.jh.ordermeal.responses.TakeOutFoodDetailsItemBean
import com.jh.qgp.dto.OperationsBean
import com.jh.qgp.utils.SpanUtils
import com.jh.util.DensityUtil
import com.jh.waiterorder.adapter.CouponAdapter1
import com.jh.waiterorder.adapter.CouponGoodsAdapter1
import com.jh.waiterorder.bean.response.GiftBean1
import kotlinx.android.synthetic.main.activity_smart_check_food_order_details.*

class SmartCheckFoodOrderDetailsActivity :
    BaseActivity<ISmartCheckFoodOrderDetailsModel, ISmartCheckFoodOrderDetailsView, SmartCheckFoodOrderDetailsPreImpl>(),
    ISmartCheckFoodOrderDetailsView {
    // Launcher helper callable from Java as a static method; it is the only place here that writes
    // the extras the lazy fields below read.
    companion object {

        /**
         *  param1:orderType   订单类型
         *  param2:orderId     订单ID
         *  param3:shopId      门店ID
         *
         */
        @JvmStatic
        fun openSmartCheckFoodOrderDetailsActivity(
            mContext: Context,
            orderType: Int,
            orderId: String,
            shopId: String? = ""
        ) {
            // The keys param1, param2 and param3 must match the getIntExtra and getStringExtra
            // keys below. shopId defaults to "", so a caller that omits it sends an empty string
            // rather than no extra.
            val intent =
                Intent(mContext, SmartCheckFoodOrderDetailsActivity::class.java)
            intent.putExtra("param1", orderType)
            intent.putExtra("param2", orderId)
            intent.putExtra("param3", shopId)
            mContext.startActivity(intent)
        }
    }

    // Lazy, so the intent is read on first use in onCreate and not during construction, when the
    // activity has no intent yet. The value is -1 if the extra is missing.
    private val orderType: Int by lazy {
        intent.getIntExtra("param1", -1)
    }
    private val orderId by lazy {
        // Can be null if the extra was not supplied; it is passed to the presenter unchanged.
        intent.getStringExtra("param2")
    }
    private val shopId by lazy {
        intent.getStringExtra("param3")
    }

    // Each adapter stays null until its section is first filled. A non-null adapter selects the
    // setNewData path, so the layout manager is set only once.
    private var mDetailsAdapter: SmartCheckFoodOrderGoodDetailsAdapter? = null
    private var mCouponGoodsAdapter: CouponGoodsAdapter1? = null
    private var mCouponAdapter: CouponAdapter1? = null
    private var mCumulativeCouponGoodsAdapter: CouponGoodsAdapter1? = null
    private var mCumulativeCouponAdapter: CouponAdapter1? = null
    private var mOrderInfoAdapter: TakeOutFoodDetailsItemAdapter? = null
    private var mCouponInfoAdapter: TakeOutFoodDetailsItemAdapter? = null

    // Backing lists are owned by the activity and handed to the info adapters. They are cleared
    // and refilled on every details load, so rows never pile up across reloads.
    private val mOrderInfoList = ArrayList<TakeOutFoodDetailsItemBean>()
    private val mCouponInfoList = ArrayList<TakeOutFoodDetailsItemBean>()

    override fun createModel(): ISmartCheckFoodOrderDetailsModel {
        return SmartCheckFoodOrderDetailsModelImpl()
    }

    override fun createView(): ISmartCheckFoodOrderDetailsView {
        // Returns the activity itself, so the presenter's view callbacks (handleOrderDetails,
        // handleOperation, showToast) land here.
        return this
    }

    override fun createPresenter(): SmartCheckFoodOrderDetailsPreImpl {
        return SmartCheckFoodOrderDetailsPreImpl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView must run before handleView and before any synthetic view access, because
        // those views are looked up in the inflated content.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_check_food_order_details)
        handleView()
        // Details are requested on every creation, including recreation after a configuration
        // change, because no state is saved.
        presenter.getOrderDetails(orderType, orderId, shopId)
    }

    // Left empty; setup happens in handleView, which onCreate calls directly.
    override fun initView() {
    }

    override fun handleView() {
        jh_title_bar.setTitleText("订单详情")
        // Only the left button does anything (it closes the screen); center and right clicks are
        // ignored.
        jh_title_bar.setOnViewClick(object : JHTitleBar.OnViewClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onCenterClick() {
            }

            override fun onRightClick() {
            }
        })
    }


    override fun handleOperation(
        err: String?,
        isSuccess: Boolean,
        mBean: OperationResponseBean,
        operationType: String
    ) {
        // Only success is handled here. On failure err is not shown and nothing is reloaded.
        if (isSuccess) {
            // Delete closes the screen because the order no longer exists. Every other successful
            // operation reloads the details so the state, buttons and print count update.
            if ("Delete" == operationType) {//删除单号
                finish()
            } else {
                presenter.getOrderDetails(orderType, orderId, shopId)
            }
            // Posted after either branch, so other screens listening for this event refresh even
            // when this one finishes.
            EventControler.getDefault().post(SmartCheckOrderEventRefreshBean(mBean, -10, operationType))
        }
    }

    /**
     * 处理订单详情
     */
    override fun handleOrderDetails(mBean: OrderListBean.ItemsBean?) {
        // A null bean returns early and leaves whatever was shown before.
        mBean?:return
        tv_state_name.text = mBean.stateName
        tv_ding_table_name.text = mBean.catering.diningTableName
        tv_ding_table_no.text = mBean.catering.diningTableNo
        // Two-decimal formatting, e.g. totalAmount 12.5 becomes "¥12.50".
        tv_all_amount.text = "¥${String.format("%.2f", mBean.totalAmount)}"
        // The dish section is hidden when items is null or empty. The count and price labels are
        // updated only in the visible branch.
        if (mBean.items.isNullOrEmpty()) {
            ll_check_food.visibility = View.GONE
        } else {
            ll_check_food.visibility = View.VISIBLE
            // First fill: build the layout manager and adapter. Later fills only swap the data.
            if (mDetailsAdapter == null) {
                rv_check_food.layoutManager = LinearLayoutManager(this@SmartCheckFoodOrderDetailsActivity)
                mDetailsAdapter =
                    SmartCheckFoodOrderGoodDetailsAdapter(this@SmartCheckFoodOrderDetailsActivity, mBean.items)
                rv_check_food.adapter = mDetailsAdapter
            } else {
                mDetailsAdapter?.setNewData(mBean.items)
            }
            // productCount 3 shows "共3件商品".
            tv_all_num.text = "共${mBean.productCount}件商品"
            tv_good_price.text = "¥ ${String.format("%.2f", mBean.productAmount)}"
        }
        // These sections are rebuilt in full on each load. printCount goes to the buttons so the
        // Print dialog can choose first-print or reprint wording.
        handleGift(mBean.gift)
        initOrderInfo(mBean)
        initCouponInfo(mBean)
        showOperationButton(mBean.operations, mBean.id, mBean.catering.printCount)
        // Builds one label with two colours, e.g. realAmount 8 gives a dark "实付：" followed by an
        // orange "¥8.00".
        SpanUtils.with(rv_real_price)
            .append("实付：").setForegroundColor(Color.parseColor("#2f3856"))
            .append("¥${String.format("%.2f", mBean.realAmount)}").setForegroundColor(Color.parseColor("#F76B2D"))
            .create()

    }

    override fun showToast(info: String?) {
        // Null or blank messages are dropped so no empty toast appears.
        if (info.isNullOrBlank().not()) {
            info?.let {
                BaseToast.getInstance(this@SmartCheckFoodOrderDetailsActivity, it).show()
            }
        }
    }

    /**
     * 赠送
     */
    private fun handleGift(gift: GiftBean1?) {
        // The wrapper and its divider start hidden and are shown again only by the child scan at
        // the end. A null gift therefore returns with both hidden.
        ll_gift.visibility = View.GONE
        line_gift.visibility = View.GONE
        if (gift == null) {
            return
        }
        //满赠
        if ((gift?.products != null && gift.products.size > 0) || (gift?.coupons != null && gift.coupons.size > 0)) {
            //显示满赠
            ll_full_delivery.visibility = View.VISIBLE
            //商品
            if (gift?.products != null && gift.products.size > 0) {
                // Products present: hide the v_full_delivery view and show the list. The else
                // branch swaps them.
                v_full_delivery.visibility = View.GONE
                rv_full_delivery.visibility = View.VISIBLE
                if (mCouponGoodsAdapter == null) {
                    // The presenter converts the products for the adapter. The second argument is
                    // 0 here and 1 for the cumulative products below.
                    mCouponGoodsAdapter = CouponGoodsAdapter1(
                        this@SmartCheckFoodOrderDetailsActivity,
                        presenter.handleCouponGoodsAdapterData(gift?.products,0)
                    )
                    rv_full_delivery.layoutManager = LinearLayoutManager(this@SmartCheckFoodOrderDetailsActivity)
                    rv_full_delivery.adapter = mCouponGoodsAdapter
                } else {
                    mCouponGoodsAdapter?.setNewData(presenter.handleCouponGoodsAdapterData(gift?.products,0))
                }
            } else {
                v_full_delivery.visibility = View.VISIBLE
                rv_full_delivery.visibility = View.GONE
            }
            if (gift?.coupons != null && gift.coupons.size > 0) {
                // Coupons are laid out in a two-column grid, both here and in the cumulative
                // section.
                rv_full_coupon.visibility = View.VISIBLE
                if (mCouponAdapter == null) {
                    mCouponAdapter = CouponAdapter1(this@SmartCheckFoodOrderDetailsActivity, gift?.coupons)
                    rv_full_coupon.layoutManager =
                        GridLayoutManager(this@SmartCheckFoodOrderDetailsActivity, 2)
                    rv_full_coupon.adapter = mCouponAdapter
                } else {
                    mCouponAdapter?.setNewData(gift?.coupons)
                }
            } else {
                rv_full_coupon.visibility = View.GONE
            }
        } else {
            // Hidden only when both products and coupons are null or empty.
            ll_full_delivery.visibility = View.GONE
        }
        //累计满赠
        if ((gift?.cumulativeProducts != null && gift.cumulativeProducts.size > 0) || (gift?.cumulativeCoupons != null && gift.cumulativeCoupons.size > 0)) {
            //显示累计满赠
            ll_full_cumulative_delivery.visibility = View.VISIBLE
            //商品
            if (gift?.cumulativeProducts != null && gift.cumulativeProducts.size > 0) {
                // Same show/hide swap as for the regular products, using the cumulative views and
                // adapter.
                v_full_cumulative_delivery.visibility = View.GONE
                rv_full_cumulative_delivery.visibility = View.VISIBLE
                if (mCumulativeCouponGoodsAdapter == null) {
                    mCumulativeCouponGoodsAdapter = CouponGoodsAdapter1(
                        this@SmartCheckFoodOrderDetailsActivity,
                        presenter.handleCouponGoodsAdapterData(gift?.cumulativeProducts,1)
                    )
                    rv_full_cumulative_delivery.layoutManager =
                        LinearLayoutManager(this@SmartCheckFoodOrderDetailsActivity)
                    rv_full_cumulative_delivery.adapter = mCumulativeCouponGoodsAdapter
                } else {
                    // Reuses the cumulative adapter with the flag 1 conversion so the two sections
                    // keep separate adapters and data.
                    mCumulativeCouponGoodsAdapter?.setNewData(presenter.handleCouponGoodsAdapterData(gift?.cumulativeProducts,1))
                }
            } else {
                v_full_cumulative_delivery.visibility = View.VISIBLE
                rv_full_cumulative_delivery.visibility = View.GONE
            }
            if (gift?.cumulativeCoupons != null && gift.cumulativeCoupons.size > 0) {
                rv_full_cumulative_coupon.visibility = View.VISIBLE
                if (mCumulativeCouponAdapter == null) {
                    mCumulativeCouponAdapter =
                        CouponAdapter1(this@SmartCheckFoodOrderDetailsActivity, gift?.cumulativeCoupons)
                    rv_full_cumulative_coupon.layoutManager =
                        GridLayoutManager(this@SmartCheckFoodOrderDetailsActivity, 2)
                    rv_full_cumulative_coupon.adapter = mCumulativeCouponAdapter
                } else {
                    mCumulativeCouponAdapter?.setNewData(gift?.cumulativeCoupons)
                }
            } else {
                // No cumulative coupons: hide that grid while the section itself stays visible for
                // products.
                rv_full_cumulative_coupon.visibility = View.GONE
            }
        } else {
            ll_full_cumulative_delivery.visibility = View.GONE
        }
        //检查子view中是否有显示的view
        for (index in 0 until ll_gift.childCount) {
            // Scans the direct children of ll_gift. The first visible child shows the wrapper and
            // divider, then the loop stops. If no child is visible, both stay hidden.
            val childAt = ll_gift.getChildAt(index)
            if (childAt.visibility == View.VISIBLE) {
                ll_gift.visibility = View.VISIBLE
                line_gift.visibility = View.VISIBLE
                break
            }
        }
    }

    /**
     * 初始化订单信息
     */
    private fun initOrderInfo(mBean: OrderListBean.ItemsBean?) {
        // Cleared before the null check, so a null bean leaves an empty list behind.
        mOrderInfoList.clear()
        mBean?.let {
            // The bill number row is the only one built with true. The tv_copy handler below
            // copies the clicked row's showContent.
            mOrderInfoList.add(TakeOutFoodDetailsItemBean("订单编号：", mBean.billNo, true))
            // The time text has its first "." and everything after it removed, and "T" replaced by
            // a space. For example "…T12:30:05.120" becomes "… 12:30:05". Text without "." only
            // has the "T" replaced.
            mOrderInfoList.add(
                TakeOutFoodDetailsItemBean(
                    "下单时间：",
                    if (mBean.subTime.contains(".")) mBean.subTime.substring(
                        0,
                        mBean.subTime.indexOf(".")
                    ).replace("T", " ") else mBean.subTime.replace("T", " "),
                    false
                )
            )

            mOrderInfoList.add(TakeOutFoodDetailsItemBean("下单人：", mBean.memberMobile, false))
            // Maps the payment type code to a label. Any code not listed, including null, shows
            // "未知".
            var paymentTypeStr = when (mBean.paymentType) {
                "0" -> "未支付"
                "10" -> "微信"
                "20" -> "支付宝"
                "30" -> "电子钱包"
                "31" -> "优惠券"
                "160" -> "现金"
                else -> "未知"
            }
            mOrderInfoList.add(TakeOutFoodDetailsItemBean("支付方式：", paymentTypeStr, false))
            // The payment time row appears only when the value is non-blank, so unpaid orders skip
            // it. It uses the same trimming as the order time.
            if (!mBean.paymentTime.isNullOrBlank()) {
                mOrderInfoList.add(
                    TakeOutFoodDetailsItemBean(
                        "支付时间：", if (mBean.paymentTime.contains(".")) mBean.paymentTime.substring(
                            0,
                            mBean.paymentTime.indexOf(".")
                        ).replace("T", " ") else mBean.paymentTime.replace("T", " "), false
                    )
                )
            }

            // The print count row is always shown, e.g. 2 shows "2次". The print time row is added
            // only when it is non-blank.
            mOrderInfoList.add(TakeOutFoodDetailsItemBean("打印次数：", "${mBean.catering.printCount}次", false))
            if (!mBean.catering.printTime.isNullOrBlank()) {
                mOrderInfoList.add(
                    TakeOutFoodDetailsItemBean(
                        "打印时间：",
                        if (mBean.catering.printTime.contains(".")) mBean.catering.printTime.substring(
                            0,
                            mBean.catering.printTime.indexOf(".")
                        ).replace("T", " ") else mBean.catering.printTime.replace("T", " "),
                        false
                    )
                )
            }
            if (mOrderInfoAdapter == null) {
                // The adapter wraps this same list instance. Later loads call setNewData with that
                // same list after refilling it.
                mOrderInfoAdapter =
                    TakeOutFoodDetailsItemAdapter(
                        mOrderInfoList
                    )
                // The click listener is registered once, at adapter creation. It reads
                // adapter.data[position], so it always sees the current rows.
                mOrderInfoAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                    var infoRow: TakeOutFoodDetailsItemBean = adapter.data[position] as TakeOutFoodDetailsItemBean
                    when (view.id) {
                        R.id.tv_copy -> {
                            val clipboard: ClipboardManager =
                                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
                            clipboard.setPrimaryClip(
                                ClipData.newPlainText(
                                    "订单编号",
                                    infoRow.showContent
                                )
                            )
                            BaseToast.getInstance(this@SmartCheckFoodOrderDetailsActivity, "已复制").show()
                        }
                    }
                }
                rv_order_info.layoutManager = LinearLayoutManager(this@SmartCheckFoodOrderDetailsActivity)
                rv_order_info.adapter = mOrderInfoAdapter
            } else {
                mOrderInfoAdapter?.setNewData(mOrderInfoList)
            }
        }

    }

    /**
     * 初始化优惠券信息
     */
    private fun initCouponInfo(mBean: OrderListBean.ItemsBean?) {
        // Rebuilt the same way as the order info: clear, refill with four fixed rows, then create
        // or reuse the adapter.
        mCouponInfoList.clear()
        mBean?.let {
            mCouponInfoList.add(TakeOutFoodDetailsItemBean("商品总额：", "¥${String.format("%.2f", mBean.totalAmount)}", false))
            // couponAmount and walletAmount are interpolated as they are, without the two-decimal
            // formatting used for the total and the platform coupon.
            mCouponInfoList.add(TakeOutFoodDetailsItemBean("优惠券：", "-¥${mBean.couponAmount}", false))
            mCouponInfoList.add(TakeOutFoodDetailsItemBean("平台消费券：", "-¥${String.format("%.2f", mBean.platformCouponAmount)}", false))
            mCouponInfoList.add(TakeOutFoodDetailsItemBean("电子钱包：", "-¥${mBean.walletAmount}", false))
            if (mCouponInfoAdapter == null) {
                mCouponInfoAdapter =
                    TakeOutFoodDetailsItemAdapter(
                        mCouponInfoList
                    )
                rv_coupon_info.layoutManager = LinearLayoutManager(this@SmartCheckFoodOrderDetailsActivity)
                rv_coupon_info.adapter = mCouponInfoAdapter
            } else {
                mCouponInfoAdapter?.setNewData(mCouponInfoList)
            }
        }
    }

    /**
     * 展示操作按钮
     */
    private fun showOperationButton(mList: List<OperationsBean>, orderId: String, printCount: Int) {
        // Buttons are removed first so reloads replace them instead of stacking new ones under the
        // old.
        ll_bottom_state.removeAllViews()
        // An empty operations list hides the whole bottom bar.
        if (mList.isNullOrEmpty()) {
            ll_bottom_state.visibility = View.GONE
        } else {
            ll_bottom_state.visibility = View.VISIBLE
            for (bean in mList) {
                var view: View = LayoutInflater.from(this@SmartCheckFoodOrderDetailsActivity)
                    .inflate(R.layout.lay_order_meal_text_item, null)
                var tvName = view.findViewById<TextView>(R.id.tv_operation_name)
                ll_bottom_state.addView(view)
                tvName.text = bean.name
                // The tag holds the operation type. The click handler uses the captured bean
                // instead of reading the tag.
                tvName.tag = bean.type
                // 15dp horizontal and 5dp vertical padding, converted to pixels for the current
                // density.
                tvName.setPadding(
                    DensityUtil.dip2px(this@SmartCheckFoodOrderDetailsActivity, 15f),
                    DensityUtil.dip2px(this@SmartCheckFoodOrderDetailsActivity, 5f),
                    DensityUtil.dip2px(this@SmartCheckFoodOrderDetailsActivity, 15f),
                    DensityUtil.dip2px(this@SmartCheckFoodOrderDetailsActivity, 5f)
                )
                tvName.setTextColor(Color.parseColor("#ffffff"))
                tvName.setBackgroundResource(R.drawable.shape_solid_f76b2d_corner_23)
                tvName.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Complete, Print, Cancel and Reject always ask for confirmation, with a
                        // non-blank server hint replacing the default prompt. Remark opens a text
                        // dialog. Each branch returns, so only other types reach the code after
                        // this when.
                        when (bean.type) {
                            "Complete" -> {
                                val dialog = object :
                                    OrderMealAskDialog(this@SmartCheckFoodOrderDetailsActivity) {
                                    override fun onSureClick() {
                                        // orderId here is the method parameter (the bean's id),
                                        // which shadows the activity's intent orderId. shopId is
                                        // the activity field.
                                        presenter.handleOperation(bean.type, orderId, null, null, shopId)
                                    }

                                    override fun setMsgToTip(tipView: TextView) {
                                        if (bean.hint.isNullOrBlank()) {
                                            tipView.text = "确认完成此订单吗?"
                                        } else {
                                            tipView.text = bean?.hint
                                        }
                                    }
                                }
                                dialog.show()
                                return
                            }
                            "Print" -> {
                                val dialog = object :
                                    OrderMealAskDialog(this@SmartCheckFoodOrderDetailsActivity) {
                                    override fun onSureClick() {
                                        if (bean != null) {
                                            presenter.handleOperation(bean.type, orderId, null, null, shopId)
                                        }
                                    }

                                    override fun setMsgToTip(tipView: TextView) {
                                        if (bean.hint.isNullOrBlank()) {
                                            // Uses the printCount captured when the buttons were
                                            // built. A count of 0 or less asks to print, any
                                            // higher count asks to reprint.
                                            if (printCount <= 0) {
                                                tipView.text = "确认打印小票吗?"
                                            } else {
                                                tipView.text = "确认再次打印小票吗?"
                                            }
                                        } else {
                                            tipView.text = bean?.hint
                                        }
                                    }
                                }
                                dialog.show()
                                return
                            }
                            "Cancel" -> {
                                val dialog = object :
                                    OrderMealAskDialog(this@SmartCheckFoodOrderDetailsActivity) {
                                    override fun onSureClick() {
                                        presenter.handleOperation(bean.type, orderId, null, null, shopId)
                                    }

                                    override fun setMsgToTip(tipView: TextView) {
                                        if (bean.hint.isNullOrBlank()) {
                                            tipView.text = "确认作废订单吗?"
                                        } else {
                                            tipView.text = bean?.hint
                                        }
                                    }
                                }
                                dialog.show()
                                return
                            }
                            "Reject" -> {
                                val dialog = object :
                                    OrderMealAskDialog(this@SmartCheckFoodOrderDetailsActivity) {
                                    override fun onSureClick() {
                                        presenter.handleOperation(bean.type, orderId, null, null, shopId)
                                    }

                                    override fun setMsgToTip(tipView: TextView) {
                                        if (bean.hint.isNullOrBlank()) {
                                            tipView.text = "确认拒绝订单吗?"
                                        } else {
                                            tipView.text = bean?.hint
                                        }
                                    }
                                }
                                dialog.show()
                                return
                            }
                            "Remark" -> {
                                val dialog = object :
                                    OrderMealMarkDialog(this@SmartCheckFoodOrderDetailsActivity) {
                                    // The entered remark is sent as the fourth argument, and the
                                    // keyboard for the edit field is then hidden.
                                    override fun sumbitMark(mark: String, editMark: EditText) {
                                        if (bean != null) {
                                            presenter.handleOperation(bean.type, orderId, null, mark, shopId)
                                            presenter.hideKeyBoard(
                                                this@SmartCheckFoodOrderDetailsActivity,
                                                editMark
                                            )
                                        }
                                    }
                                }
                                dialog.show()
                                return
                            }
                        }
                        // Any other type runs at once when it has no hint. With a hint, it first
                        // shows a confirm dialog whose text is the hint.
                        if (bean.hint.isNullOrBlank()) {
                            presenter.handleOperation(bean.type, orderId, null, null, shopId)
                        } else {//显示二次提醒
                            val dialog =
                                object : OrderMealAskDialog(this@SmartCheckFoodOrderDetailsActivity) {
                                    override fun onSureClick() {
                                        presenter.handleOperation(bean.type, orderId, null, null, shopId)
                                    }

                                    override fun setMsgToTip(tipView: TextView) {
                                        tipView.text = bean?.hint
                                    }
                                }
                            dialog.show()
                        }
                    }
                })
            }
        }
    }
}
