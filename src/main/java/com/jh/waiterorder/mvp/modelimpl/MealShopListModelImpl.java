/*
 * Loads the shop list and checks which orders can be confirmed, each after a RefreshTokenHelper
 * token step. Both endpoints answer with raw JSON text that is parsed here with
 * GsonUtil.parseList. The parsed list is stored in a field and passed to the caller as that same
 * reference. The two requests use different HTTP helpers and task types, and cancelRequest stops
 * whichever of the two stored tasks exists.
 */
package com.jh.waiterorder.mvp.modelimpl;

import android.text.TextUtils;

import com.jh.jhtool.netwok.CommonHttpGetTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.net.HttpRequestHelper;
import com.jh.net.HttpUrl;
import com.jh.net.PostRequestHttpTask;
import com.jh.qgp.net.RefreshTokenHelper;
import com.jh.qgp.net.SetRequestHeaderHelper;
import com.jh.util.GsonUtil;
import com.jh.waiterorder.bean.request.IsCanSureOrderBean;
import com.jh.waiterorder.bean.response.CanSureOrderBean;
import com.jh.waiterorder.bean.response.MealShopListBean;
import com.jh.waiterorder.mvp.imodel.MealShopListModel;

import java.util.List;

public class MealShopListModelImpl implements MealShopListModel {


    private CommonHttpGetTask mGetMealShopListTask;
    /**
     * Holds the last parsed shop list. In isCanSureOrder a parameter with this same name hides it,
     * so there mList means the request body.
     */
    private List<MealShopListBean> mList;
    private PostRequestHttpTask mIsCanSureOrderTask;
    private List<CanSureOrderBean> mDataList;

    @Override
    public void getMealShopList(final ICallBack mICallBack) {

        RefreshTokenHelper.refreshToken(new ICallBack<String>() {

            @Override
            public void success(String statusToken) {
                mGetMealShopListTask = HttpRequestUtils.getHttpData(SetRequestHeaderHelper.getJHRequestSetting(statusToken), HttpUrl.getMealShopList(),
                        new ICallBack<String>() {
                            @Override
                            public void success(String result) {
                                // TextUtils.isEmpty rejects both null and zero-length text, so
                                // neither reaches the parser.
                                if (!TextUtils.isEmpty(result)) {
                                    mList = GsonUtil.parseList(result, MealShopListBean.class);
                                    mICallBack.success(mList);
                                } else
                                    mICallBack.fail("网络异常,请稍后重试", false);
                            }

                            @Override
                            public void fail(String errorMsg, boolean isNeedClear) {
                                // The task goes to refreshToken before the caller is told, as in
                                // HaveMealPeopleNumModelImpl.
                                RefreshTokenHelper.refreshToken(mGetMealShopListTask);
                                mICallBack.fail(errorMsg, isNeedClear);
                            }
                        }, String.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNeedClear) {
                mICallBack.fail(errorMsg,isNeedClear);
            }
        });

    }

    @Override
    public void isCanSureOrder(final List<IsCanSureOrderBean> mList, final ICallBack mICallBack) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {

            @Override
            public void success(String statusToken) {
                // Posts the list of IsCanSureOrderBean as the body through HttpRequestHelper
                // rather than HttpRequestUtils. It keeps the PostRequestHttpTask so its status
                // code can be read on failure.
                mIsCanSureOrderTask = HttpRequestHelper.postHttpData(mList, SetRequestHeaderHelper.getJHRequestSetting(statusToken), HttpUrl.isCanSureOrder(),
                        new ICallBack<String>() {

                            @Override
                            public void success(String result) {
                                // Only null is rejected here, unlike getMealShopList, so a
                                // zero-length string is still passed to GsonUtil.parseList.
                                if (result != null) {
                                    mDataList = GsonUtil.parseList(result, CanSureOrderBean.class);
                                    mICallBack.success(mDataList);
                                } else
                                    mICallBack.fail("数据返回错误", false);

                            }

                            @Override
                            public void fail(String errorMsg, boolean isNeedClear) {
                                RefreshTokenHelper.refreshToken(mIsCanSureOrderTask);
                                // The message is the task's code, two dashes and the error; for
                                // example, code 500 with "timeout" gives "500--timeout".
                                mICallBack.fail(mIsCanSureOrderTask.getCode() + "--" + errorMsg, isNeedClear);
                            }
                        }, String.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNeedClear) {
                // A token failure is prefixed with a fixed label, so these messages differ in form
                // from the request failures above.
                mICallBack.fail("error信息:" + errorMsg,isNeedClear);
            }
        });

    }

    @Override
    public void cancelRequest() {

        if (mGetMealShopListTask != null)
            mGetMealShopListTask.cancleTask();
        if (mIsCanSureOrderTask != null)
            mIsCanSureOrderTask.cancleTask();
    }

}
