/*
 * Sends a table selection as a PUT with no body, with the table id carried in the URL, after first
 * getting a token from RefreshTokenHelper. The returned task is kept so cancelRequest can stop it.
 * A null response becomes a fail with a fixed message and isNeedClear false.
 */
package com.jh.waiterorder.mvp.modelimpl;

import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.net.HttpUrl;
import com.jh.qgp.net.RefreshTokenHelper;
import com.jh.qgp.net.SetRequestHeaderHelper;
import com.jh.waiterorder.bean.response.SelectTableIdBean;
import com.jh.waiterorder.mvp.imodel.HaveMealPeopleNumModel;

public class HaveMealPeopleNumModelImpl implements HaveMealPeopleNumModel {

    private CommonHttpTask mSelectTableIdTask;

    @Override
    public void selectTableId(final String tableId, final ICallBack mICallBack) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {

            @Override
            public void success(String statusToken) {
                mSelectTableIdTask = HttpRequestUtils.putHttpData(null, SetRequestHeaderHelper.getJHRequestSetting(statusToken), HttpUrl.selectTableId(tableId), new ICallBack<SelectTableIdBean>() {

                    @Override
                    public void success(SelectTableIdBean mSelectTableIdBean) {
                        if (mSelectTableIdBean != null)
                            mICallBack.success(mSelectTableIdBean);
                        else
                            mICallBack.fail("网络异常,请稍后重试", false);
                    }

                    @Override
                    public void fail(String errorMsg, boolean isNeedClear) {
                        // Here the failed task goes to refreshToken before the caller hears of the
                        // failure, the reverse of most methods in ConfirmOrderModelImpl.
                        RefreshTokenHelper.refreshToken(mSelectTableIdTask);
                        mICallBack.fail(errorMsg, isNeedClear);
                    }
                }, SelectTableIdBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNeedClear) {
                mICallBack.fail(errorMsg,isNeedClear);
            }
        });

    }

    @Override
    public void cancelRequest() {
        // Null until the token step has succeeded at least once, and only the latest task is held.
        if (mSelectTableIdTask != null)
            mSelectTableIdTask.cancleTask();

    }

}
