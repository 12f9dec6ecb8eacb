/*
 * Sends one write-off code for the current store. It first refreshes the token, then posts codes
 * and storeId to the write-off URL with headers built from that token. It passes the parsed
 * WriteOffResultBean or the error to the caller's callback. The pending post is kept in
 * mWriteOffTask so cancelRequest can stop it. That field is set only once the token refresh
 * succeeds, so cancelRequest reaches only a post that has already started.
 */
package com.jh.writeoff.mvp.modelimpl;

import android.util.ArrayMap;

import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.qgp.net.RefreshTokenHelper;
import com.jh.qgp.net.SetRequestHeaderHelper;
import com.jh.qgp.utils.Utils;
import com.jh.writeoff.Conf;
import com.jh.writeoff.bean.WriteOffResultBean;
import com.jh.writeoff.mvp.imodel.IWriteOffModel;

import java.util.ArrayList;
import java.util.List;

public class WriteOffModelImpl implements IWriteOffModel {

    /**
     * Holds only the latest post; a second handleWriteOff replaces it, and only the newer task
     * stays cancellable.
     */
    private CommonHttpTask mWriteOffTask;

    @Override
    public void cancelRequest() {
        if (mWriteOffTask != null) {
            mWriteOffTask.cancleTask();
        }
    }

    @Override
    public void handleWriteOff(String code, ICallBack callBack) {
        // The token refresh runs first, and its success value is the token for the request
        // headers. If the refresh fails, no request is sent.
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String token) {
                ArrayMap<String, Object> params = new ArrayMap<>();
                // The single code is wrapped in a list because the codes field carries a list, the
                // same shape the cancel request sends.
                List<String> list = new ArrayList<>();
                list.add(code);
                params.put("codes", list);
                params.put("storeId", Utils.getStoreId());
                mWriteOffTask = HttpRequestUtils.postHttpData(params, SetRequestHeaderHelper.getJHRequestSetting(token), Conf.writeOffUrl(), new ICallBack<WriteOffResultBean>() {
                    @Override
                    public void success(WriteOffResultBean writeOffResultBean) {
                        // A null parsed body is reported as "核销失败" with isNoNetWork false.
                        if (writeOffResultBean != null) {
                            callBack.success(writeOffResultBean);
                        } else {
                            callBack.fail("核销失败", false);
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        // On a request failure the task is handed to RefreshTokenHelper before the
                        // error is passed up to the caller.
                        RefreshTokenHelper.refreshToken(mWriteOffTask);
                        callBack.fail(errMsg, isNoNetWork);
                    }
                }, WriteOffResultBean.class);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                callBack.fail(errMsg, isNoNetWork);
            }
        });
    }
}
