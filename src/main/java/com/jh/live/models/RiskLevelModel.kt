/*
 * getRiskLevelList sends one GET per call and writes either the list or a message, never both.
 * Each LiveData's observers therefore see only their own outcome.
 */
package com.jh.live.models

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.jh.autoconfigcomponent.network.urls.HttpUrls
import com.jh.current.lifecycle.BaseViewModel
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack

/** A store's risk ratings: the list when it has some, otherwise a message. */
class RiskLevelModel(application: Application) : BaseViewModel(application) {

    val mRiskLevelList = MutableLiveData<List<StoreRateListResult.Data>?>()

    val mRiskLevelMsg = MutableLiveData<String>()

    fun getRiskLevelList(storeId: String) {
        // storeId is appended to the query string as given.
        HttpRequestUtils.getHttpData(HttpUrls.getRiskLevel() + "?storeId=" + storeId, object : ICallBack<StoreRateListResult> {
            override fun success(result: StoreRateListResult?) {
                val list = result?.data
                // A null reply and an empty list both lead to the message, and mRiskLevelList
                // keeps its last value.
                if (list.isNullOrEmpty()) {
                    mRiskLevelMsg.value = result?.message ?: "暂无数据"
                } else {
                    mRiskLevelList.value = list
                }
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                // A failure also leaves mRiskLevelList untouched.
                mRiskLevelMsg.value = errMsg
            }
        }, StoreRateListResult::class.java)
    }
}
