/*
 * Shows a collection QR code whose image URL, caption and shop id arrive as intent extras. The
 * image is drawn as a square at 90% of the screen width, and the screen stays on at full
 * brightness while visible. Callers start it through openSmartCollectionCodeActivity, which writes
 * the same keys the lazy properties read. BaseActivity builds the model, view and presenter from
 * the three create methods.
 */
package com.jh.writeoff.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.jh.basic.BaseActivity
import com.jh.jhpicture.imageload.loader.JHImageLoader
import com.jh.jhstyle.view.JHTitleBar
import com.jh.ordermeal.R
import com.jh.qgp.utils.ViewUtils
import com.jh.writeoff.mvp.imodel.ICollectionCodeModel
import com.jh.writeoff.mvp.iview.ICollectionCodeView
import com.jh.writeoff.mvp.modelimpl.CollectionCodeModelImpl
import com.jh.writeoff.mvp.presenterimpl.CollectionCodePresenterImpl
import kotlinx.android.synthetic.main.activity_smart_collection_code.*

/**
 * 智能收银码
 */
class SmartCollectionCodeActivity : BaseActivity<ICollectionCodeModel, ICollectionCodeView, CollectionCodePresenterImpl>(), ICollectionCodeView {
    // Each extra is read on first access and falls back to an empty string when the key is
    // missing.
    private val shopId by lazy {
        intent!!.extras.getString("shopId", "")
    }

    private val qrCodeUrl by lazy {
        intent!!.extras.getString("qrCodeUrl", "")
    }

    private val description by lazy {
        intent!!.extras.getString("description", "")
    }

    // A Double fraction of the screen width; for a 1080-pixel width this gives 972.0, used for
    // both sides.
    private val imgSize by lazy {
        ViewUtils.getWidth(this) * 0.9
    }

    companion object {
        @JvmStatic
        fun openSmartCollectionCodeActivity(mContext: Context, qrCodeUrl: String = "", description: String = "", shopId: String = "") {
            val intent: Intent = Intent(mContext, SmartCollectionCodeActivity::class.java).apply {
                putExtra("shopId", shopId)
                putExtra("qrCodeUrl", qrCodeUrl)
                putExtra("description", description)
            }

            mContext.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_collection_code)
        // initView must follow setContentView because it touches views from the inflated layout.
        initView()
    }

    override fun createModel(): ICollectionCodeModel = CollectionCodeModelImpl()

    // The activity itself implements ICollectionCodeView, so it is returned as the view.
    override fun createView(): ICollectionCodeView = this

    override fun createPresenter(): CollectionCodePresenterImpl = CollectionCodePresenterImpl()

    override fun handleView() {

    }

    override fun initView() {
        jh_title_bar.setTitleText("服务员收款码")
        jh_title_bar.setOnViewClick(object : JHTitleBar.OnViewClickListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onCenterClick() {
            }

            override fun onRightClick() {
            }
        })
        // The size is set before loading, so the QR image fills a square box.
        ViewUtils.setViewSize(iv_img, imgSize, imgSize)
        JHImageLoader.with(this).url(qrCodeUrl).into(iv_img)
        tv_des.text = description
    }

    override fun showToast(info: String?) {

    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)//保持屏幕常亮
        ViewUtils.setWindowBrightness(this, 1.0f)//屏幕亮度调亮
    }

    // Undoing in onPause what onResume set limits the screen-on and brightness overrides to the
    // time this screen is in the foreground.
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)//清除屏幕唤醒锁状态标志
        ViewUtils.setWindowBrightness(this, -1.0f)//屏幕亮度还原
    }
}
