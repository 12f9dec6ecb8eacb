/*
 * Polls the payment status of one order every 3 seconds and reports the result through the
 * optional callback. openTimTask posts a delayed message to a private Handler. When that message
 * fires, handleAutoPlay checks that the activity is still alive and calls getPayStatus(true),
 * which refreshes the token, sends the request and, for states 0 and 10, calls openTimTask again
 * to schedule the next round. closeTimTask clears pending messages and nulls the handler, and
 * loop-mode responses that arrive after that are dropped because they check for a null handler.
 * getPayStatus(false) runs a single query after stopping any loop.
 */
package com.jh.jhpay.utils

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.util.Log

import com.jh.jhpay.bean.PayStatusBean
import com.jh.jhpay.net.Conf
import com.jh.jhtool.netwok.CommonHttpGetTask
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.qgp.net.RefreshTokenHelper
import com.jh.qgp.net.SetRequestHeaderHelper

import java.lang.ref.WeakReference

/**
 * 一个循环轮询任务,直到得到结果才终止
 */
class AutoLoopSeePayStatusHelper(val mActivity: Activity,val orderId: String, val shopId: String, val mICallBack: ICallBack<PayStatusBean>?) {
    /**
     * Number of polls scheduled so far; closeTimTask resets it to 0.
     */
    private var count = 0
    /**
     * Non-null only while a loop is active; loop-mode callbacks treat null as the signal that
     * polling has stopped.
     */
    private var handler: AutoPlayTaskHandler? = null
    /**
     * Last request task returned by HttpRequestUtils, passed to RefreshTokenHelper when a status
     * request fails.
     */
    private var mTask: CommonHttpGetTask? = null
    fun openTimTask() {
        if (handler == null) {
            handler = AutoPlayTaskHandler(this@AutoLoopSeePayStatusHelper)
        }
        // Timeout check before scheduling: count runs from 0 to 60, which gives 61 scheduled
        // polls; on the call where count is 61, 61 × 3,000 = 183,000 exceeds 180,000, so the loop
        // ends with a failure callback.
        if (count * 3_000 > 180_000) {
            mICallBack?.fail("顾客支付失败", false)
            closeTimTask()
        } else {
            handler?.sendEmptyMessageDelayed(0, 3_000L)
            count++
        }
    }

    /**
     * 关闭任务
     */
    fun closeTimTask() {
        if (handler != null) {
            count = 0
            // Passing null removes every pending message and callback, so a scheduled poll cannot
            // fire after closing.
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }

    }

    /**
     * Handler() with no argument binds to the Looper of the thread that creates it, which is the
     * thread that first calls openTimTask.
     */
    private class AutoPlayTaskHandler(helper: AutoLoopSeePayStatusHelper) : Handler() {
        /**
         * Holds the helper weakly so a queued message does not keep the helper, and the Activity
         * it references, from being collected.
         */
        private val mReference: WeakReference<AutoLoopSeePayStatusHelper> by lazy { WeakReference(helper) }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (mReference.get() != null) {
                mReference.get()?.handleAutoPlay()
            }
        }
    }

    private fun handleAutoPlay() {
        //发起请求,看付款状态
        if (mActivity == null || mActivity.isFinishing || mActivity.isDestroyed) {
            // Stops polling once the screen is finishing or destroyed instead of querying on its
            // behalf.
            closeTimTask()
        } else {
            getPayStatus(true);
        }
    }

    /**
     * 获取支付状态
     * isLoop - 是否循环查询
     */
    fun getPayStatus(isLoop: Boolean) {
        // A one-off query first stops any running loop, so responses to loop requests still in
        // flight are ignored by their handler check.
        if (!isLoop) {
            closeTimTask()
        }
        RefreshTokenHelper.refreshToken(object : ICallBack<String> {
            override fun success(token: String) {
                mTask = HttpRequestUtils.getHttpData(
                    SetRequestHeaderHelper.getJHRequestSetting(
                        token,
                        shopId
                    ),
                    Conf.getPayStatus(orderId), object : ICallBack<PayStatusBean> {
                        override fun success(bean: PayStatusBean) {
                            Log.e("bean", bean.paymentState.toString() + "--")
                            if (!isLoop) {
                                when (bean.paymentState) {
                                    0 -> mICallBack?.fail("顾客待付款", false)
                                    10 -> mICallBack?.fail("顾客支付中", false)
                                    20 -> mICallBack?.success(bean)
                                    else -> mICallBack?.fail("处于退款状态的订单", false)
                                }
                            } else {
                                // Polling was closed while this request was in flight, so the
                                // response is discarded without any callback.
                                if (handler == null) return
                                when (bean.paymentState) {
                                    // States 0 and 10 schedule another poll, and that call may end
                                    // the loop with the timeout failure instead.
                                    0, 10 -> {
                                        openTimTask()
                                    }

                                    // 20 is the only state reported as success; any value other
                                    // than 0, 10 or 20 ends the loop with the refund-state
                                    // failure.
                                    20 -> {
                                        closeTimTask()
                                        mICallBack?.success(bean)
                                    }
                                    else -> {
                                        closeTimTask()
                                        mICallBack?.fail("处于退款状态的订单", false)
                                    }
                                }
                            }
                        }

                        override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                            if (isLoop && handler == null) return
                            RefreshTokenHelper.refreshToken(mTask)
                            if (isLoop) {
                                closeTimTask()
                            }
                            mICallBack?.fail("未获取到支付状态,请稍后重试", false)

                        }
                    }, PayStatusBean::class.java
                )
            }

            // Token refresh failed; the server message is passed on when present, and a generic
            // retry message is sent otherwise.
            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                if (isLoop && handler == null) return
                if (isLoop) {
                    closeTimTask()
                }
                if (errMsg.isNullOrBlank()) {
                    mICallBack?.fail("未获取到支付状态,请稍后重试", false)
                } else {
                    mICallBack?.fail(errMsg, false)
                }
            }

        })

    }

}
