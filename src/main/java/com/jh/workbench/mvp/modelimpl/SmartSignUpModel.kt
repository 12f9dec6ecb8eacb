/*
 * ViewModel for the sign-up flow. Each request first obtains a token through RefreshTokenHelper
 * and only then sends the HTTP call, with that token and the shop id as headers. Results reach the
 * screen through the LiveData fields getOperationModel and applySignModel, which observers must
 * watch. openDownLoad is separate: it asks for storage permission, builds a timestamped image
 * path, and may ask the user to confirm before the download dialog opens. Each task is kept in a
 * field so its failure handler can hand it back to RefreshTokenHelper.
 */
package com.jh.workbench.mvp.modelimpl

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Environment
import android.util.ArrayMap
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.jh.basic.SmartBaseViewModel
import com.jh.common.download.view.DownLoadFileDialog
import com.jh.jhtool.netwok.CommonHttpGetTask
import com.jh.jhtool.netwok.CommonHttpTask
import com.jh.jhtool.netwok.HttpRequestUtils
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.net.HttpUrl
import com.jh.net.NetworkUtils
import com.jh.permission.JHPermission
import com.jh.permission.PermissionListener
import com.jh.permission.PermissionOptions
import com.jh.qgp.dto.ResponseBean
import com.jh.qgp.net.RefreshTokenHelper
import com.jh.qgp.net.SetRequestHeaderHelper
import com.jh.qgp.view.SmartInquiryInfoDialog
import com.jh.util.GsonUtil
import com.jh.workbench.bean.SignOperationBean
import java.io.File

class SmartSignUpModel(application: Application) : SmartBaseViewModel(application) {
    /**
     * Replaced on every getOperation call; it is read in the failure callback.
     */
    internal var mSignSuccessTask: CommonHttpGetTask? = null
    internal var applySignTask: CommonHttpTask? = null
    /**
     * Set to true when the server accepts the request and false when it rejects it. It is not set
     * on network or token failures; the button is restored instead.
     */
    val applySignModel: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Only set when the response holds a non-empty list, so an empty result leaves the old value
     * and does not notify observers.
     */
    val getOperationModel: MutableLiveData<List<SignOperationBean>> by lazy { MutableLiveData<List<SignOperationBean>>() }
    /**
     * Token refresh comes first; a token failure only shows a toast and sends no request.
     */
    fun getOperation(mContext: Context, shopId: String,signShopModel:String) {
        RefreshTokenHelper.refreshToken(object : ICallBack<String> {
            override fun success(token: String) {
                mSignSuccessTask = HttpRequestUtils.getHttpData(
                    SetRequestHeaderHelper.getJHRequestSetting(
                        token,
                        shopId
                    ), HttpUrl.getSignSuccessInfo(signShopModel), object : ICallBack<String> {
                        override fun success(str: String) {
                            // A blank body or an empty JSON array "[]" is ignored rather than
                            // parsed.
                            if (str.isNotBlank() && "[]" != str) {
                                val list =
                                    GsonUtil.parseList(str, SignOperationBean::class.java)
                                getOperationModel.value = list
                            }
                        }

                        override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                            showToast(mContext, errMsg)
                            RefreshTokenHelper.refreshToken(mSignSuccessTask)
                        }
                    }, String::class.java

                )
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                showToast(mContext, errMsg)
            }

        })
    }

    /**
     * Checks the agreement and discount input, then locks the button and posts the sign-up. After
     * any server reply the button stays dimmed and disabled. Only network or token failures unlock
     * it here.
     */
    fun handleApplySign(mContext: Context, tvSure: TextView, ivAgree: ImageView, shopId: String, isSelfBill: Boolean, discountOff: String,signShopModel:String) {
        // Agreement is read from the selected state of the checkbox image.
        if (!ivAgree.isSelected) {
            showToast(
                mContext,
                "请认真阅读《查安康满赠活动规则》，同意后并勾选"
            )
            return
        }
        // A discount is required only for self-billing.
        if (isSelfBill && discountOff.isBlank()) {
            showToast(mContext, "请输入优惠折扣")
            return
        }
        // Locking the button before the async call stops repeat submissions while it runs.
        tvSure.isEnabled = false
        tvSure.alpha = 0.6f
        RefreshTokenHelper.refreshToken(object : ICallBack<String> {
            override fun success(token: String) {
                val map = ArrayMap<String, Any>()
                map["IsSelfBill"] = isSelfBill
                // With isSelfBill false, the body is just IsSelfBill=false and Type, with no
                // DiscountOff key.
                if (isSelfBill)
                    map["DiscountOff"] = discountOff
                map["Type"] = signShopModel
                applySignTask = HttpRequestUtils.postHttpData(
                    map,
                    SetRequestHeaderHelper.getJHRequestSetting(token, shopId),
                    HttpUrl.applySign(),
                    object : ICallBack<ResponseBean> {
                        override fun success(bean: ResponseBean) {
                            // Both outcomes post to applySignModel, so the observer sees every
                            // server reply.
                            if (bean.isSuccess()) {
                                applySignModel.value = true
                            } else {
                                showToast(mContext, bean.getMessage())
                                applySignModel.value = false
                            }

                        }

                        override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                            showToast(mContext, errMsg)
                            RefreshTokenHelper.refreshToken(applySignTask)
                            // Unlocks the button so the user can retry after a failed request.
                            tvSure.isEnabled = true
                            tvSure.alpha = 1f
                        }
                    },
                    ResponseBean::class.java
                )
            }

            override fun fail(errMsg: String?, isNoNetWork: Boolean) {
                showToast(mContext, errMsg)
                tvSure.isEnabled = true
                tvSure.alpha = 1f
            }

        })

    }

    /**
     * Storage permission must be granted before any path is built or a dialog is shown.
     */
    fun openDownLoad(
        mContext: Context,
        url: String
    ){
        JHPermission.getInstance(mContext).request(
            PermissionOptions.Builder().setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).build(),
            object : PermissionListener {
                override fun onGranted() {
                    // A millisecond timestamp keeps names distinct across calls, unless two calls
                    // fall in the same millisecond.
                    val fileName = System.currentTimeMillis().toString() + ".jpg"
                    val externalStorageDirectory = Environment.getExternalStorageDirectory()
                    // The result is external storage root, then jh_cak, then the timestamp .jpg
                    // file.
                    val path =
                        externalStorageDirectory.path + File.separator + "jh_cak" + File.separator + fileName
                    // When getNetworkType returns 0, the download waits for the user to confirm in
                    // a dialog; any other value starts it at once.
                    if (NetworkUtils.getNetworkType(mContext) == 0) {
                        val smartInquiryInfoDialog = object : SmartInquiryInfoDialog(
                            mContext,
                            "您当前处于移动网络，是否继续下载？"
                        ) {
                            // Confirming opens the same download dialog, with the same path, as
                            // the direct branch.
                            override fun onSure() {
                                val loadFileDialog = DownLoadFileDialog.createDialog(
                                    mContext, url, path, "JPG",
                                    fileName, "jh_cak"
                                )
                                loadFileDialog.show()
                            }
                        }
                        smartInquiryInfoDialog.show()

                    } else {
                        val loadFileDialog = DownLoadFileDialog.createDialog(
                            mContext, url, path, "JPG",
                            fileName, "jh_cak"
                        )
                        loadFileDialog.show()
                    }
                }

                // On denial only a toast is shown and nothing is downloaded.
                override fun onDenied(permissions: List<String>) {

                    showToast(mContext, "请去设置打开读写权限，否则无法保存")
                }
            }
        )
    }
}
