/*
 * Model contract for one check-food order: load its details, or run an operation on it or on one
 * of its sub-orders. Results arrive through ICallBack.
 */
package com.jh.ordermeal.mvp.checkfood.imodel

import com.jh.basic.IModel
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.ordermeal.responses.OperationResponseBean
import com.jh.ordermeal.responses.OrderListBean

interface ISmartCheckFoodOrderDetailsModel : IModel {

    fun getOrderDetails(orderType: Int, orderId: String, shopId: String, mICallBack: ICallBack<OrderListBean.ItemsBean>)

    /**
     * shopId is non-null; the presenter passes "" when it has no shop id.
     */
    fun handleOperation(
        operationType: String?, orderId: String?, subOrderId: String?, content: String?, shopId: String,
        mICallBack: ICallBack<OperationResponseBean>
    )
}
