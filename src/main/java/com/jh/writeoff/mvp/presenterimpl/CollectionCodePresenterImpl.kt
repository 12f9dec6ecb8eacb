/*
 * Links the collection code view to its model: it asks the model for a shop's code and cancels the
 * model's pending request once the view is destroyed.
 */
package com.jh.writeoff.mvp.presenterimpl

import com.jh.basic.BasePresenter
import com.jh.bean.SmartCollectionCodeBean
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.writeoff.mvp.imodel.ICollectionCodeModel
import com.jh.writeoff.mvp.iview.ICollectionCodeView

class CollectionCodePresenterImpl : BasePresenter<ICollectionCodeModel, ICollectionCodeView>() {
    private var isDestroy: Boolean = false

    override fun onViewDestroy() {
        isDestroy = true
        model?.cancelRequest()
    }

    /**
     * Passes shopId straight to the model, which refreshes the token before issuing the request.
     */
    fun getCollectionCode(shopId: String) {
        model.getCollectionCode(shopId, object : ICallBack<SmartCollectionCodeBean> {
            override fun success(obj: SmartCollectionCodeBean?) {
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
            }
        })
    }

}
