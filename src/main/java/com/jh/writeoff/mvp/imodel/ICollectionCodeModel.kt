/*
 * Declares the model contract that fetches a shop's collection code and reports the result through
 * a callback.
 */
package com.jh.writeoff.mvp.imodel

import com.jh.basic.IModel
import com.jh.bean.SmartCollectionCodeBean
import com.jh.jhtool.netwok.callbacks.ICallBack

interface ICollectionCodeModel : IModel {
    fun getCollectionCode(shopId: String, mICallBack: ICallBack<SmartCollectionCodeBean>)
}
