/*
 * Binds each SignOperationBean to one list row: the title, an image sized from the screen width,
 * and an action label picked by the bean's type. Taps on that label reach the host through the
 * adapter's child-click listener, where the host can read the item's type and link to decide what
 * to do.
 */
package com.jh.workbench.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jh.jhpicture.imageload.loader.JHImageLoader
import com.jh.ordermeal.R
import com.jh.qgp.utils.ViewUtils
import com.jh.workbench.bean.SignOperationBean

class HandleSignOperationAdapter(
    mContext: Context,
    mList: List<SignOperationBean>
) :
    BaseQuickAdapter<SignOperationBean, BaseViewHolder>(R.layout.lay_sign_operation_item, mList) {
    override fun convert(helper: BaseViewHolder, item: SignOperationBean) {
        helper.setText(R.id.tv_title, item.title)
        // Size comes from the lazy fields below, computed once per adapter from screen width; a
        // 1080-wide screen gives 842.4 by 864.
        ViewUtils.setViewSize(
            helper.getView(R.id.iv_img),
            imgWidth,
            imgHeight
        )
        JHImageLoader.with(mContext)
            .url(item.picture)
            .scale(2)
            .into(helper.getView(R.id.iv_img))
        // Types outside 1 to 6 set no label here.
        when (item.type) {
            1, 4 -> {
                helper.setText(R.id.tv_operation_name, "去申请")
            }
            5 -> {
                helper.setText(R.id.tv_operation_name, "去设置")
            }
            2 -> {
                helper.setText(R.id.tv_operation_name, "下载图片")
            }
            6, 3 -> {
                helper.setText(R.id.tv_operation_name, "进入工作台")
            }
        }
        // Registers the label as a child view, so only taps on it, not on the whole row, report an
        // item-child click.
        helper.addOnClickListener(R.id.tv_operation_name)
    }

    //图片宽高按屏幕宽度的比例计算
    private val imgWidth: Double by lazy {
        ViewUtils.getWidth(
            mContext
        ) * 0.78
    }
    private val imgHeight: Double by lazy {
        ViewUtils.getWidth(
            mContext
        ) * 0.8
    }
}
