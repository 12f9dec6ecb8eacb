/*
 * Fetches a paged, filtered order list and runs an operation on an order or sub-order, sending
 * each request only after RefreshTokenHelper supplies a token. Unlike the details model, the
 * request header is built from the token alone, with no shop id. Each token success callback sends
 * the HTTP call and keeps its task in a field. It then turns the response into success or fail on
 * the caller's ICallBack. The cancelled flag and the two task fields are shared with
 * cancelRequest, which marks the instance cancelled and stops whichever tasks exist.
 */
package com.jh.ordermeal.mvp.checkfood.modelimpl

import com.jh.jhtool.netwok.CommonHttpGetTask
import com.jh.jhtool.netwok.CommonHttpTask
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.ordermeal.mvp.checkfood.HANDLE_OPERATION
import com.jh.ordermeal.mvp.checkfood.ORDER_LIST
import com.jh.ordermeal.mvp.checkfood.imodel.ISmartCheckFoodOrderItemModel
import com.jh.ordermeal.requsts.OperationRequestBean
import com.jh.ordermeal.responses.OperationResponseBean
import com.jh.ordermeal.responses.OrderListBean
import com.jh.qgp.net.RefreshTokenHelper
import com.jh.qgp.net.SetRequestHeaderHelper

/**
 *Description: 接口model实现/接口请求实现
 */
class SmartCheckFoodOrderItemModelImpl : ISmartCheckFoodOrderItemModel {

    /**
     * Holds the task of the most recent list request; each getOrderList call replaces it.
     */
    private var mOrderListTask: CommonHttpGetTask? = null
    private var operationTask: CommonHttpTask? = null
    /**
     * Once cancelRequest sets this flag, each token callback that runs later returns early, and
     * nothing here clears it.
     */
    private var cancelled = false

    /**
     * 获取当前用户订单列表信息
     * @param key
     * @param limit
     * @param page
     * @param state
     * @param type
     * @param paymentState
     */
    override fun getOrderList(
        key: String, limit: Int, page: Int,
        state: Int, type: Int, paymentState: Int, mICallBack: ICallBack<OrderListBean>
    ) {

        RefreshTokenHelper.refreshToken(object :
            ICallBack<String> {
            override fun success(t: String?) {
                // Runs only after the token refresh succeeds; the header is built from the token
                // alone, with no shop id. mOrderListTask stays null until this returns, so a
                // cancelRequest made while the token was pending stops the request here.
                if (cancelled) return
                // All six filter and paging arguments go into the URL as given, with no range
                // check here.
                mOrderListTask = HttpRequestUtils.getHttpData(SetRequestHeaderHelper.getJHRequestSetting(t),
                    ORDER_LIST(
                        key, limit, page,
                        state, type, paymentState
                    ),
                    object :
                        ICallBack<OrderListBean> {

                        override fun success(mBean: OrderListBean) {
                            // An empty page counts as a failure. For example, page 3 whose items
                            // list is null or empty reaches the caller as fail("无数据", false), not
                            // as success with an empty list.
                            if (mBean.items == null || mBean.items.isEmpty()) {
                                mICallBack.fail("无数据", false)
                            } else {
                                mICallBack.success(mBean)
                            }
                        }

                        override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                            // The failed task is passed to RefreshTokenHelper before the caller is
                            // told of the error.
                            RefreshTokenHelper.refreshToken(mOrderListTask)
                            mICallBack.fail(errMsg, isNoNetWork)
                        }
                    },
                    OrderListBean::class.java
                )
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                // A token failure after cancelRequest is swallowed, so the caller gets no callback
                // at all.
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
     */
    override fun handleOperation(
        operationType: String?,
        orderId: String?,
        subOrderId: String?,
        content: String?,
        mICallBack: ICallBack<OperationResponseBean>
    ) {
        RefreshTokenHelper.refreshToken(
            object : ICallBack<String> {
                override fun success(t: String?) {
                    // Stops here if cancelRequest ran while the token was pending, before any body
                    // is built or request sent.
                    if (cancelled) return
                    //请求数据封装
                    val operationRequestBean =
                        OperationRequestBean()
                    operationRequestBean.operationType = operationType
                    operationRequestBean.orderId = orderId
                    operationRequestBean.content = content
                    operationRequestBean.subOrderId = subOrderId

                    // The request header here is built from the token alone, with no shop id,
                    // which differs from the details model.
                    val requestSet = SetRequestHeaderHelper.getJHRequestSetting(
                        t
                    )
                    // operationType picks the endpoint, and the same value is also sent in the
                    // body.
                    val mUrl = HANDLE_OPERATION(operationRequestBean.operationType)
                    operationTask = HttpRequestUtils.postHttpData(
                        operationRequestBean,
                        requestSet,
                        mUrl,
                        object :
                            ICallBack<OperationResponseBean> {

                            override fun success(obj: OperationResponseBean?) {
                                // A null body fails with a fixed message. A body with isSuccess
                                // false fails with the server's message. Both report isNoNetWork
                                // as false.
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
                                // The caller's fail runs before the task goes to
                                // RefreshTokenHelper, the opposite order from the list request
                                // above.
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
        // Either task may still be null if its request never got past the token refresh; such a
        // request is dropped when the token arrives. Only the latest task of each kind is cancelled.
        cancelled = true
        // Both checks are independent, so a model with only a list request pending cancels just
        // that task.
        if (mOrderListTask != null) {
            mOrderListTask!!.cancleTask()
        }
        if (operationTask != null) {
            operationTask!!.cancleTask()
        }
    }

}
