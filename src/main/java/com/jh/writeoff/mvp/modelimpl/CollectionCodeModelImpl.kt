/*
 * Fetches a shop's collection code over HTTP after first obtaining a fresh token.
 * getCollectionCode nests the GET request inside the token refresh callback, so the request only
 * starts once a token arrives. A token failure goes straight to the caller's fail. The running
 * task is kept in a field so cancelRequest can stop it.
 */
package com.jh.writeoff.mvp.modelimpl

import com.jh.bean.SmartCollectionCodeBean
import com.jh.jhtool.netwok.CommonHttpGetTask
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.qgp.net.RefreshTokenHelper
import com.jh.qgp.net.SetRequestHeaderHelper
import com.jh.writeoff.Conf
import com.jh.writeoff.mvp.imodel.ICollectionCodeModel

class CollectionCodeModelImpl : ICollectionCodeModel {
    /**
     * Null until the token refresh succeeds, so calling cancelRequest before then does nothing.
     */
    private var mCollectionCodeTask: CommonHttpGetTask? = null

    override fun getCollectionCode(shopId: String, mICallBack: ICallBack<SmartCollectionCodeBean>) {
        RefreshTokenHelper.refreshToken(object : ICallBack<String> {
            override fun success(token: String) {
                mCollectionCodeTask = HttpRequestUtils.getHttpData(
                        SetRequestHeaderHelper.getJHRequestSetting(token, shopId),
                        Conf.getCollectionCode(),
                        object : ICallBack<SmartCollectionCodeBean> {
                            override fun success(obj: SmartCollectionCodeBean?) {
                            }

                            // The caller hears of the failure before the task is passed to
                            // RefreshTokenHelper.
                            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                                mICallBack.fail(errMsg, isNoNetWork)
                                RefreshTokenHelper.refreshToken(mCollectionCodeTask)
                            }

                        },
                        SmartCollectionCodeBean::class.java)
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                mICallBack.fail(errMsg, isNoNetWork)
            }

        })
    }

    override fun cancelRequest() {
        mCollectionCodeTask?.cancleTask()
    }

}
