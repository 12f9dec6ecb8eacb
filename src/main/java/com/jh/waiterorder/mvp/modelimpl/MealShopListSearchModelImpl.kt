/*
 * Runs two authenticated requests: a product search within a shop and a check of whether a list of
 * items can be confirmed as an order. Each public method first gets a token from
 * RefreshTokenHelper. Only inside that token callback does it build the request headers and start
 * the HTTP task. Results and errors go back through the caller's ICallBack. The started tasks are
 * kept in fields so cancelRequest can stop them and the failure paths can hand them back to
 * RefreshTokenHelper.
 */
package com.jh.waiterorder.mvp.modelimpl

import com.jh.jhtool.netwok.CommonHttpGetTask
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.net.HttpRequestHelper
import com.jh.net.HttpUrl
import com.jh.net.PostRequestHttpTask
import com.jh.qgp.net.RefreshTokenHelper
import com.jh.qgp.net.SetRequestHeaderHelper
import com.jh.util.GsonUtil
import com.jh.waiterorder.bean.request.IsCanSureOrderBean
import com.jh.waiterorder.bean.response.CanSureOrderBean
import com.jh.waiterorder.mvp.imodel.MealShopListSearchModel

class MealShopListSearchModelImpl : MealShopListSearchModel {
    /**
     * Replaced on each search call, so cancelRequest reaches only the most recent search task.
     */
    private var mSearchListTask: CommonHttpGetTask? = null
    private var mIsCanSureOrderTask: PostRequestHttpTask? = null

    override fun getMealShopListSearch(key: String, iCallBack: ICallBack<String>) {
        RefreshTokenHelper.refreshToken(object : ICallBack<String> {
            override fun success(token: String) {
                mSearchListTask = HttpRequestUtils.getHttpData(SetRequestHeaderHelper.getJHRequestSetting(token)
                        , HttpUrl.getMealShopListSearch(key), object : ICallBack<String> {
                    override fun success(str: String) {
                        // A blank body and an empty JSON array both count as no results and go to
                        // fail with isNoNetWork false, so the caller gets one message for both
                        // cases.
                        if (str.isBlank() || "[]" == str) {
                            iCallBack.fail("该商店内没有相关的商品哦~\n" + "更多商品开发中,敬请期待", false);
                        } else {
                            iCallBack.success(str)
                        }
                    }

                    override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                        // The server's errMsg is dropped, so the caller always sees the same fixed
                        // text plus the network flag.
                        iCallBack.fail("该商店内没有相关的商品哦~\n" + "更多商品开发中,敬请期待", isNoNetWork)
                        // 重试请求更新token  然后刷新token  然后重新请求
                        RefreshTokenHelper.refreshToken(mSearchListTask)
                    }
                }, String::class.java)
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                iCallBack.fail("该商店内没有相关的商品哦~\n" + "更多商品开发中,敬请期待", isNoNetWork);
            }
        })

    }

    override fun isCanSureOrder(mList: MutableList<IsCanSureOrderBean>, iCallBack: ICallBack<MutableList<CanSureOrderBean>>) {
        RefreshTokenHelper.refreshToken(object : ICallBack<String> {
            override fun success(token: String) {
                mIsCanSureOrderTask = HttpRequestHelper.postHttpData(mList, SetRequestHeaderHelper.getJHRequestSetting(token)
                        , HttpUrl.isCanSureOrder(), object : ICallBack<String> {
                    override fun success(str: String) {
                        if (str.isBlank()) {
                            iCallBack.fail("验证失败,请稍后重试", false)
                        } else {
                            // Decodes the JSON body into a list of CanSureOrderBean before handing
                            // it to the caller.
                            val list = GsonUtil.parseList(str, CanSureOrderBean::class.java)
                            iCallBack.success(list)
                        }
                    }

                    override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                        // Puts the task's code before the message, so a code of 500 with errMsg
                        // "x" gives "500--x".
                        iCallBack.fail(mIsCanSureOrderTask!!.code.toString() + "--" + errMsg, isNoNetWork)
                        RefreshTokenHelper.refreshToken(mIsCanSureOrderTask)
                    }

                }, String::class.java)
            }

            // Reached when getting the token fails, so no request was sent and the error is passed
            // on with a prefix.
            override fun fail(errMsg: String, isNoNetWork: Boolean) {
                iCallBack.fail("error信息:" + errMsg, isNoNetWork);

            }
        })
    }

    override fun cancelRequest() {
        // Each field stays null until its request has started, so these checks skip requests that
        // were never made.
        if (mSearchListTask != null) {
            mSearchListTask!!.cancleTask()
        }

        if (mIsCanSureOrderTask != null) {
            mIsCanSureOrderTask!!.cancleTask()
        }
    }

}
