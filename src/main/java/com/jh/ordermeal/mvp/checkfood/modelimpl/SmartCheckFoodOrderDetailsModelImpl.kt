/*
 * Loads one order's details and runs an operation on an order or sub-order for a given shop,
 * sending each request only after RefreshTokenHelper hands back a token. Each public method first
 * asks for a token. Its success callback builds a header from that token and shopId, sends the
 * request and stores the returned task in a field. It then forwards the parsed result or the error
 * to the caller's ICallBack. The cancelled flag and both task fields are shared with
 * cancelRequest, which sets the flag and cancels whichever tasks exist.
 */
package com.jh.ordermeal.mvp.checkfood.modelimpl

import com.jh.jhtool.netwok.CommonHttpGetTask
import com.jh.jhtool.netwok.CommonHttpTask
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.ordermeal.mvp.checkfood.HANDLE_OPERATION
import com.jh.ordermeal.mvp.checkfood.ORDER_DETAILS
import com.jh.ordermeal.mvp.checkfood.imodel.ISmartCheckFoodOrderDetailsModel
import com.jh.ordermeal.requsts.OperationRequestBean
import com.jh.ordermeal.responses.OperationResponseBean
import com.jh.ordermeal.responses.OrderListBean
import com.jh.qgp.net.RefreshTokenHelper
import com.jh.qgp.net.SetRequestHeaderHelper

/**
 *Description: 接口model实现
 */
class SmartCheckFoodOrderDetailsModelImpl : ISmartCheckFoodOrderDetailsModel {

    /**
     * Holds the task of the most recent getOrderDetails request; each call overwrites it, and it
     * is null until a token refresh has succeeded.
     */
    private var mOrderDetailsTask: CommonHttpGetTask? = null
    private var operationTask: CommonHttpTask? = null
    /**
     * Set by cancelRequest and checked in the token callbacks; nothing in this class sets it back
     * to false.
     */
    private var cancelled = false

    /**
     * 获取订单详情
     *
     * @param orderType
     * @param orderId
     * @param shopId
     */
    override fun getOrderDetails(
        orderType: Int,
        orderId: String,
        shopId: String,
        mICallBack: ICallBack<OrderListBean.ItemsBean>
    ) {

        RefreshTokenHelper.refreshToken(object :
            ICallBack<String> {
            override fun success(t: String?) {
                // Sent only after the token refresh succeeds, with the fresh token t and shopId in
                // the request header. Until this assignment runs, cancelRequest sees null, so a
                // cancelRequest made while the token was pending stops the request here.
                if (cancelled) return
                mOrderDetailsTask = HttpRequestUtils.getHttpData(SetRequestHeaderHelper.getJHRequestSetting(t, shopId),
                    ORDER_DETAILS(orderId, orderType),
                    object :
                        ICallBack<OrderListBean.ItemsBean> {

                        override fun success(mBean: OrderListBean.ItemsBean) {
                            // The parsed bean is passed through as is, with no empty or null check
                            // on its contents.
                            mICallBack.success(mBean)
                        }

                        override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                            // The failed task is handed to RefreshTokenHelper before the caller's
                            // fail runs.
                            RefreshTokenHelper.refreshToken(mOrderDetailsTask)
                            mICallBack.fail(errMsg, isNoNetWork)
                        }
                    }, OrderListBean.ItemsBean::class.java)
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                // After cancelRequest, a failed token refresh is dropped silently instead of being
                // reported.
                if (cancelled) return
                mICallBack.fail(errMsg, isNoNetWork)
            }
        })


    }

    /**
     * 对订单或者子订单操作
     *
     * @param operationType
     * @param orderId
     * @param subOrderId
     * @param content
     * @param shopId
     */
    override fun handleOperation(
        operationType: String?,
        orderId: String?,
        subOrderId: String?,
        content: String?,
        shopId: String,
        mICallBack: ICallBack<OperationResponseBean>
    ) {

        RefreshTokenHelper.refreshToken(object :
            ICallBack<String> {
            override fun success(t: String?) {
                if (cancelled) return
                // The body carries all four caller values unchanged, nulls included; operationType
                // also picks the URL below.
                val operationRequestBean = OperationRequestBean()
                operationRequestBean.operationType = operationType
                operationRequestBean.orderId = orderId
                operationRequestBean.content = content
                operationRequestBean.subOrderId = subOrderId

                val requestSet = SetRequestHeaderHelper.getJHRequestSetting(
                    t, shopId
                )
                // The endpoint depends on operationType, so a null or unknown type goes straight
                // into URL building.
                val mUrl = HANDLE_OPERATION(operationRequestBean.operationType)
                operationTask = HttpRequestUtils.postHttpData(
                    operationRequestBean,
                    requestSet,
                    mUrl,
                    object :
                        ICallBack<OperationResponseBean> {

                        override fun success(obj: OperationResponseBean?) {
                            // There are three outcomes. A null body fails with a fixed message. A
                            // body with isSuccess false fails with the server's message. Only
                            // isSuccess true reaches success. Both failures report isNoNetWork as
                            // false.
                            if (obj != null) {

                                if (obj.isSuccess) {
                                    mICallBack.success(obj)
                                } else {
                                    mICallBack.fail(obj.message, false)
                                }

                            } else {
                                mICallBack.fail("网络异常", false)
                            }
                        }

                        override fun fail(errMsg: String, isNoNetWork: Boolean) {
                            // Here the caller hears of the failure before the task goes to
                            // RefreshTokenHelper, which is the reverse of the order in
                            // getOrderDetails.
                            mICallBack.fail(errMsg, isNoNetWork)
                            RefreshTokenHelper.refreshToken(operationTask)
                        }
                    }, OperationResponseBean::class.java
                )
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                if (cancelled) return
                mICallBack.fail(errMsg, isNoNetWork)
            }
        })


    }

    /**
     * 取消网络请求
     */
    override fun cancelRequest() {
        cancelled = true
        // Each field holds only the latest task of its kind, so an earlier request that was
        // overwritten is not cancelled here.
        if (mOrderDetailsTask != null) {
            mOrderDetailsTask!!.cancleTask()
        }
        if (operationTask != null) {
            operationTask!!.cancleTask()
        }
    }

}
