/*
 * View contract for one check-food order: it receives each operation's outcome and the loaded
 * details.
 */
package com.jh.ordermeal.mvp.checkfood.iview

import com.jh.basic.IView
import com.jh.ordermeal.responses.OperationResponseBean
import com.jh.ordermeal.responses.OrderListBean

interface ISmartCheckFoodOrderDetailsView : IView {

    fun handleOperation(err: String?, isSuccess: Boolean, mBean: OperationResponseBean, operationType: String)

    /**
     * mBean may be null, because a successful answer is forwarded as it arrives.
     */
    fun handleOrderDetails(mBean: OrderListBean.ItemsBean?)
}
