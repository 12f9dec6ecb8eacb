/*
 * Binds each pay-mode row. It shows an icon chosen from the activity's payModeIcons by
 * paymentMode, the mode name, and a selected or unselected marker. On every bind, both images are
 * sized as fractions of the screen width.
 */
package com.jh.jhpay.ui.activitys

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jh.jhpay.bean.Data
import com.jh.utils.ViewUtils
import com.pelmedor.commonlib.paymentcomponent.R

/**
 * Reads the activity's payModeIcons and selectedPosition directly, so it only works inside
 * PayCodeScanModeInfoActivity.
 */
class PayModeAdapter internal constructor(private val activity: PayCodeScanModeInfoActivity, layoutResId: Int, data: List<Data>) : BaseQuickAdapter<Data, BaseViewHolder>(layoutResId ,data){

    /**
     * Screen width, read on the first bind and reused for all rows.
     */
    private val width: Int by lazy { // 懒加载，使用代理委托
            ViewUtils.getScreenWidth(
            activity
        )
    }

    override fun convert(helper: BaseViewHolder, item: Data) {
        // 判断支付方式

        helper.getView<ImageView>(R.id.iv_img).run {
            layoutParams.apply {
                // The icon side is 8% of the screen width, truncated; a 1080 px screen gives 86.4,
                // so 86 px.
                this.width = (this@PayModeAdapter.width * 0.08).toInt()
                height = (this@PayModeAdapter.width * 0.08).toInt()
            }

            // A mode missing from the map falls through to setImageResource(-1).
            activity.payModeIcons.get(item.paymentMode)
                ?.let {
                    setImageResource(it)
                } ?: setImageResource(-1)

            helper.setText(R.id.tv_pay_mode_name,item.name)
        }


        helper.getView<ImageView>(R.id.iv_select_img).run {
            layoutParams.apply {
                // The marker side is 5.9% of the screen width; a 1080 px screen gives 63.72, so 63
                // px.
                this.width = (this@PayModeAdapter.width * 0.059).toInt()
                height = (this@PayModeAdapter.width * 0.059).toInt()
            }

            // Only the row whose position equals selectedPosition shows the selected icon.
            if (activity.selectedPosition == helper.layoutPosition) {
                setImageResource(R.drawable.icon_payment_select)
            } else {
                setImageResource(R.drawable.icon_payment_unselect)
            }

        }


    }
}
