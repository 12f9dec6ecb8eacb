/*
 * Model contract for the check-food order list: fetch one page by filters, or run an operation,
 * which here takes no shop id.
 */
package com.jh.ordermeal.mvp.checkfood.imodel

import com.jh.basic.IModel
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.ordermeal.responses.OperationResponseBean
import com.jh.ordermeal.responses.OrderListBean

interface ISmartCheckFoodOrderItemModel : IModel {

    /**
     * Takes the same filters, in the same order, as ORDER_LIST.
     */
    fun getOrderList(
        key: String, limit: Int, page: Int, state: Int, type: Int, paymentState: Int,
        mICallBack: ICallBack<OrderListBean>
    )

    fun handleOperation(
        operationType: String?, orderId: String?, subOrderId: String?, content: String?,
        mICallBack: ICallBack<OperationResponseBean>
    )
}
