/*
 * Runs a dish search while an order is taken for a table. Typed text or a tapped history tag
 * becomes `key`. Whenever `key` is non-blank, the presenter searches and calls back
 * getMealShopListSearch or getMealShopListSearchFail to fill or clear the list. The base class
 * builds the presenter from createModel, createView and createPresenter. This activity is the
 * view, so the presenter also drives the history tags, the loading overlay, the bottom cart bar
 * and the add-to-cart animation. The table, order, guest count, table name and dine way arrive as
 * launch extras and are passed on to presenter calls.
 */
package com.jh.waiterorder.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.jh.app.util.BaseToast
import com.jh.basic.BaseActivity
import com.jh.ordermeal.R
import com.jh.qgp.utils.SoftKeyBoardListener
import com.jh.qgp.utils.ViewUtils
import com.jh.qgp.utils.getEmptyLay
import com.jh.utils.HandleButtonListenerUtils
import com.jh.view.GoodsView
import com.jh.waiterorder.adapter.SmartCaterKeyWordAdapter
import com.jh.waiterorder.bean.adapterdata.MealShopListDishesAdapterBean
import com.jh.waiterorder.mvp.imodel.MealShopListSearchModel
import com.jh.waiterorder.mvp.iview.MealShopListSearchView
import com.jh.waiterorder.mvp.modelimpl.MealShopListSearchModelImpl
import com.jh.waiterorder.mvp.presenterimpl.MealShopListSearchPresenterImpl
import com.jh.waiterorder.ui.adapter.MealShopListDishesAdapter
import com.jh.ordermeal.dialog.OrderMealAskDialog
import kotlinx.android.synthetic.main.activity_meal_shop_list_search.*

class MealShopListSearchActivity : BaseActivity<MealShopListSearchModel, MealShopListSearchView, MealShopListSearchPresenterImpl>(), MealShopListSearchView {

    // Measured width of the cart icon, stored once after the first layout by getCartIconWidth.
    // showAddCartAnim adds half of it to aim at the icon's centre, and the value stays 0 until
    // layout has happened.
    private var mShoppingCartWidth: Int = 0
    // Current search text. Whitespace-only input is stored as "", and any other text is kept
    // exactly as typed, spaces included.
    internal var key = ""
    // Same list instance that latelyAdapter holds, so handleLatelyKeyWord refills it in place
    // instead of replacing it.
    private val mLatelyStrList = ArrayList<String>()
    private val latelyAdapter by lazy { SmartCaterKeyWordAdapter(mLatelyStrList, this) }
    // Item width is 28% of screen width, e.g. 1080 px gives 302 (302.4 truncated). The adapter is
    // first used in handleView while key is still "", and later keys reach it through setNewData.
    // An item click forwards the position, view and adapter to the presenter with the table, the
    // order and the current key.
    private val mProductAdapter: MealShopListDishesAdapter by lazy {
        MealShopListDishesAdapter(this, arrayListOf(), (ViewUtils.getWidth(this) * 0.28).toInt(), key).apply {
            setOnViewItemClick { position, view ->
                presenter.handleButtonListener(position, view, this@MealShopListSearchActivity, tableId, orderId, key, this)
            }
        }
    }
    // Read lazily from the launch extras. The !! throws if the activity starts with no extras, and
    // a missing or null value yields "".
    internal val tableId by lazy { intent.extras!!.getString("tableId", "") }
    internal val orderId by lazy { intent.extras!!.getString("orderId", "") }
    private val peopleNum by lazy { intent.extras!!.getString("peopleNum", "") }
    private val tableName by lazy { intent.extras!!.getString("tableName", "") }
    // Falls back to 10 when the extra is absent.
    private val dineWay by lazy { intent.extras!!.getInt("dineWay", 10) }


    // handleView runs first, so stf_history already has latelyAdapter when the presenter reports
    // saved keywords through handleLatelyKeyWord.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meal_shop_list_search)
        handleView()
        presenter.getLatelyKeyWord(this)
        // The shared helper gets the product adapter and is asked for this table's bottom bar
        // state.
        val handleButtonListenerUtils = HandleButtonListenerUtils.getInstance(this, mProductAdapter)
        handleButtonListenerUtils.handleBottomStatus(this, tableId)
        getCartIconWidth(iv_shop_cart)
    }

    // Repeats the last non-blank search each time the screen comes back to the foreground.
    override fun onResume() {
        super.onResume()
        if (!key.isNullOrBlank()) {
            presenter.getMealShopListSearch(key, tableId, mProductAdapter, this)
        }
    }

    override fun initView() {

    }

    override fun createModel(): MealShopListSearchModel {
        return MealShopListSearchModelImpl()
    }

    override fun createView(): MealShopListSearchView {
        return this
    }

    override fun createPresenter(): MealShopListSearchPresenterImpl {
        return MealShopListSearchPresenterImpl(this)
    }

    override fun handleView() {
        iv_back.setOnClickListener {
            finish()
        }
        // mutate() gives the overlay its own drawable copy before alpha 180 of 255 is applied, so
        // other users of that drawable keep full opacity.
        ll_pr_load.background.mutate().alpha = 180
        stf_history.adapter = latelyAdapter
        // Records the tag as a recent keyword and hides the keyboard. setText then fires
        // afterTextChanged, which does the actual search, and the caret moves to the end.
        // Returning true consumes the tap.
        stf_history.setOnTagClickListener { _, position, _ ->
            key = mLatelyStrList[position]
            presenter.handleLatelyKeyWord(this, key)
            presenter.hideKeyBoard(this, edt_search)
            edt_search.setText(key)
            edt_search.setSelection(key.length)
            true
        }
        // The search button shows only while the keyboard is up. Hiding the keyboard with a
        // non-blank key records that key as a recent keyword.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                tv_search.visibility = View.VISIBLE
            }

            override fun keyBoardHide(height: Int) {
                tv_search.visibility = View.GONE
                if (!key.isNullOrBlank()) {
                    presenter.handleLatelyKeyWord(this@MealShopListSearchActivity, key)
                }
            }
        })
        // Each edit that leaves non-blank text swaps the history panel for the result list and
        // starts a new search. Clearing the text brings the history back and hides both the list
        // and the empty view.
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                key = edt_search.text.toString().run {
                    if (isNullOrBlank()) {
                        ""
                    } else {
                        this
                    }
                }
                if (!key.isNullOrBlank()) {
                    ll_history.visibility = View.GONE
                    rv_list.visibility = View.VISIBLE
                    presenter.getMealShopListSearch(key, tableId, mProductAdapter, this@MealShopListSearchActivity)
                } else {
                    ll_history.visibility = View.VISIBLE
                    rv_list.visibility = View.GONE
                    ll_empty.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The keyboard's search action hides the keyboard and searches again if a key exists. It
        // returns true as handled, while other actions return false and keep default handling.
        edt_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.hideKeyBoard(this, edt_search)
                if (!key.isNullOrBlank()) {
                    presenter.getMealShopListSearch(key, tableId, mProductAdapter, this@MealShopListSearchActivity)
                }
                return@setOnEditorActionListener true
            }
            false
        }
        // History is cleared only after the user confirms in the dialog.
        iv_del.setOnClickListener {
            object : OrderMealAskDialog(this@MealShopListSearchActivity) {
                override fun onSureClick() {
                    presenter.clearLatelyKeyWord(this@MealShopListSearchActivity)
                }

                override fun setMsgToTip(tipView: TextView) {
                    tipView.text = "清除历史记录"
                }

            }.show()
        }
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = mProductAdapter
        // The cart area reuses the item-click handler with position -1 and the cart icon as the
        // view.
        ll_lay1.setOnClickListener {
            presenter.handleButtonListener(-1, iv_shop_cart, this, tableId, orderId, key, mProductAdapter)
        }
        tv_sure.setOnClickListener {
            presenter.isCanSureOrder(tv_sure, this, tableId, tableName, peopleNum, true, orderId, dineWay, mProductAdapter)
        }
    }

    // Null or blank messages are dropped without a toast.
    override fun showToast(info: String?) {
        if (!info.isNullOrBlank()) {
            BaseToast.getInstance(this, info).show()
        }
    }

    // The adapter gets the results with the current key, and the list replaces the empty view.
    override fun getMealShopListSearch(mList: List<MealShopListDishesAdapterBean>) {
        mProductAdapter.setNewData(mList, key)
        rv_list.visibility = View.VISIBLE
        ll_empty.visibility = View.GONE
    }

    // The list is cleared with a null key. The empty layout is added only when ll_empty has no
    // children, so repeated failures do not stack layouts.
    override fun getMealShopListSearchFail(str: String) {
        mProductAdapter.setNewData(arrayListOf(), null)
        rv_list.visibility = View.GONE
        ll_empty.visibility = View.VISIBLE
        if (ll_empty.childCount <= 0) {
            ll_empty.addView(getEmptyLay(this, str))
        }
    }

    // A positive count enables the cart and the confirm button and caps the badge, e.g. 150 shows
    // "99+" and 7 shows "7". The price is formatted to two decimals, e.g. 12.5 gives "¥ 12.50".
    // The anim_open_cart background set here is what showAddCartAnim casts to AnimationDrawable. A
    // zero or negative count disables the cart tap and the confirm button.
    override fun showBottomStatus(cartNum: Int, allPrice: Double) {
        if (cartNum > 0) {
            iv_shop_cart.background = resources.getDrawable(R.drawable.anim_open_cart)
            iv_shop_cart.isEnabled = true
            ll_lay1.isEnabled = true
            tv_badge_num.visibility = View.VISIBLE
            if (cartNum > 99) {
                tv_badge_num.text = "99+"
            } else {
                tv_badge_num.text = cartNum.toString()
            }
            tv_tip_and_price.text = "¥ ${String.format("%.2f", allPrice)}"
            tv_tip_and_price.setTextColor(resources.getColor(R.color.color_ffffff))
            tv_tip_and_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            tv_tip_and_price.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv_sure.text = "选好了"
            tv_sure.isEnabled = true
            tv_sure.setBackgroundResource(R.drawable.shape_solid_f76b2d_cornertopright_25_cornerbottomright_25)
        } else {
            iv_shop_cart.background = resources.getDrawable(R.drawable.shop_list_no_cart)
            iv_shop_cart.isEnabled = false
            ll_lay1.isEnabled = false
            tv_badge_num.visibility = View.GONE
            tv_tip_and_price.text = "选择菜品加入购物车"
            tv_tip_and_price.setTextColor(resources.getColor(R.color.black_999))
            tv_tip_and_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            tv_tip_and_price.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tv_sure.text = ""
            tv_sure.isEnabled = false
            tv_sure.setBackgroundResource(R.drawable.shape_solid_424855_cornertopright_25_cornerbottomright_25)
        }
    }

    // Disables the tapped view until animEnd re-enables it, so one view runs one flight at a time.
    // A GoodsView is laid over the window decor and flies from the view's window position to the
    // top centre of the cart icon. The cart's frame animation starts only if it is not already
    // running.
    override fun showAddCartAnim(startView: View?) {
        startView!!.isEnabled = false
        val startLoc = IntArray(2)
        startView.getLocationInWindow(startLoc)
        val cartLoc = IntArray(2)
        iv_shop_cart.getLocationInWindow(cartLoc)
        val goodsView = GoodsView(this)
        goodsView.setCircleStartPoint(startLoc[0], startLoc[1])
        goodsView.setCircleEndPoint(cartLoc[0] + mShoppingCartWidth / 2, cartLoc[1])
        (window.decorView as ViewGroup).addView(goodsView)
        goodsView.startAnimation()
        goodsView.addOnAnimEnd(object : GoodsView.OnAnimEnd {
            override fun animEnd() {
                startView.isEnabled = true
            }
        })
        val animationDrawable = (iv_shop_cart.background as AnimationDrawable)
        if (!animationDrawable.isRunning) {
            animationDrawable.start()
        }
    }

    // Registers a one-shot layout listener that removes itself on its first callback and stores
    // iv_shop_cart's measured width.
    private fun getCartIconWidth(view: View) {
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                iv_shop_cart.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mShoppingCartWidth = iv_shop_cart.measuredWidth
            }
        })
    }

    // Refills the shared history list in place. When the list is empty, rl_search becomes
    // INVISIBLE, which keeps its space in the layout.
    override fun handleLatelyKeyWord(latelyStr: List<String>) {
        mLatelyStrList.clear()
        if (latelyStr.isNotEmpty()) {
            mLatelyStrList.addAll(latelyStr)
        }
        //搜索历史，空则隐藏
        if (mLatelyStrList.isEmpty()) {
            rl_search.visibility = View.INVISIBLE
        } else {
            rl_search.visibility = View.VISIBLE
        }
        latelyAdapter.notifyDataChanged()
    }

    // Presenter callback that repeats the current non-blank search.
    override fun handleRefreshUI() {
        if (!key.isNullOrBlank()) {
            presenter.getMealShopListSearch(key, tableId, mProductAdapter, this@MealShopListSearchActivity)
        }
    }

    // Showing adds a new ProgressBar using the custom indeterminate drawable. Hiding removes every
    // child and makes the overlay INVISIBLE.
    override fun showLoad(isShow: Boolean) {
        if (isShow) {
            val progressBar = ProgressBar(this)
            progressBar.indeterminateDrawable = getDrawable(R.drawable.process_dialog_mipmap)
            ll_pr_load.addView(progressBar)
            ll_pr_load.visibility = View.VISIBLE
        } else {
            ll_pr_load.removeAllViews()
            ll_pr_load.visibility = View.INVISIBLE
        }
    }

    // Only the first back event of a press (repeatCount 0) goes to the presenter, and a true
    // result consumes it. Held-key repeats and all other keys get default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.repeatCount == 0) {
                    if (presenter.handleReturnKey(this, mProductAdapter)) {
                        return true
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        @JvmStatic
        fun openMealShopListSearchActivity(mContext: Context, tableId: String?, peopleNum: String?, tableName: String?, orderId: String?, dineWay: Int) {
            val intent = Intent(mContext, MealShopListSearchActivity::class.java)
            intent.putExtra("tableId", tableId)
            intent.putExtra("peopleNum", peopleNum)
            intent.putExtra("tableName", tableName)
            intent.putExtra("orderId", orderId)
            intent.putExtra("dineWay", dineWay)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            mContext.startActivity(intent)
        }

    }
}
