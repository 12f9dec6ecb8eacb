/*
 * getSpDetail sends one page request per call and, on every reply, writes spResult first and
 * spStoreDetailList second. LiveData delivers each write to active observers at once, so an
 * observer of the list can read spResult.value for the message when the list is null.
 */
package com.jh.live.governance.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.jh.current.lifecycle.BaseViewModel
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.live.utils.HttpUtils

/** A store's patrol records in a date range, page by page; a failed page posts its message and a null page. */
class PatrolViewModel(application: Application) : BaseViewModel(application) {

    val spStoreDetailList = MutableLiveData<List<StoreDetail>?>()

    val spResult = MutableLiveData<SpDetailResult>()

    fun getSpDetail(storeId: String, pageNo: Int, startDate: String, endDate: String) {
        // pageSize is always PAGE_SIZE; pageNo and both dates are sent as given.
        val req = SpDetailReq(storeId, pageNo, PAGE_SIZE, startDate, endDate)
        HttpRequestUtils.postHttpData(req, HttpUtils.GetStorePatrolRecords(), object : ICallBack<SpDetailResult> {
            override fun success(res: SpDetailResult?) {
                // A null reply becomes a failed result carrying the fixed no-data message.
                val result = res ?: SpDetailResult(false, "暂无数据")
                spResult.value = result
                // A true result whose data is null also posts null.
                spStoreDetailList.value = if (result.result) result.data else null
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                spResult.value = SpDetailResult(false, errMsg)
                spStoreDetailList.value = null
            }
        }, SpDetailResult::class.java)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
