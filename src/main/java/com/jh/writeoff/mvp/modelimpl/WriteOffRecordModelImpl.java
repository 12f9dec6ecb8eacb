/*
 * Loads paged write-off records and cancels write-offs for the current store. Both operations
 * first refresh the token and build request headers from it. Loading sends a GET to the paged
 * record URL, and cancelling posts codes and storeId to the cancel URL. Each operation keeps its
 * task in its own field, so cancelRequest can stop either one. Results are parsed into
 * WriteOffRecordBean or ResponseBean, and a null body becomes a 获取失败 failure. On a request failure
 * the error goes to the caller first and then the task goes to RefreshTokenHelper.
 */
package com.jh.writeoff.mvp.modelimpl;

import android.util.ArrayMap;

import com.jh.jhtool.netwok.CommonHttpGetTask;
import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.qgp.dto.ResponseBean;
import com.jh.qgp.net.RefreshTokenHelper;
import com.jh.qgp.net.SetRequestHeaderHelper;
import com.jh.qgp.utils.Utils;
import com.jh.writeoff.Conf;
import com.jh.writeoff.bean.WriteOffRecordBean;
import com.jh.writeoff.mvp.imodel.IWriteOffRecordModel;

import java.util.List;

public class WriteOffRecordModelImpl implements IWriteOffRecordModel {

    /**
     * The GET task is kept apart from the cancel task, so loading a page and cancelling can run
     * together and both can be stopped.
     */
    private CommonHttpGetTask mWriteOffRecordTask;
    private CommonHttpTask mCancelWriteOffRecordTask;

    @Override
    public void cancelRequest() {
        if (mWriteOffRecordTask != null) {
            mWriteOffRecordTask.cancleTask();
        }
        if (mCancelWriteOffRecordTask != null) {
            mCancelWriteOffRecordTask.cancleTask();
        }
    }

    @Override
    public void handleWriteOffRecord(final int pageSize, final int page, final ICallBack callBack) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String token) {
                mWriteOffRecordTask = HttpRequestUtils.getHttpData(SetRequestHeaderHelper.getJHRequestSetting(token), Conf.getWriteOffRecordUrl(pageSize, page), new ICallBack<WriteOffRecordBean>() {
                    @Override
                    public void success(WriteOffRecordBean writeOffRecordBean) {
                        // A null parsed body is reported as "获取失败" with isNoNetWork false.
                        if (writeOffRecordBean != null) {
                            callBack.success(writeOffRecordBean);
                        } else {
                            callBack.fail("获取失败", false);
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        callBack.fail(errMsg, isNoNetWork);
                        // The caller hears of the failure before the task is handed to
                        // RefreshTokenHelper.
                        RefreshTokenHelper.refreshToken(mWriteOffRecordTask);
                    }
                }, WriteOffRecordBean.class);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                callBack.fail(errMsg, isNoNetWork);
            }
        });
    }

    @Override
    public void cancelWriteOffCode(final List<String> codes, final ICallBack callBack) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String token) {
                ArrayMap<String, Object> params = new ArrayMap<>();
                // The caller's list becomes the codes field, so one request can cancel several
                // codes.
                params.put("codes", codes);
                params.put("storeId", Utils.getStoreId());
                mCancelWriteOffRecordTask = HttpRequestUtils.postHttpData(params, SetRequestHeaderHelper.getJHRequestSetting(token), Conf.cancelWriteOffUrl(), new ICallBack<ResponseBean>() {
                    @Override
                    public void success(ResponseBean responseBean) {
                        if (responseBean != null) {
                            // Success here means only that a ResponseBean was parsed; its content
                            // is not checked, so the caller must check it.
                            callBack.success(responseBean);
                        } else {
                            // The cancel path reuses the fetch failure text 获取失败 with isNoNetWork
                            // false.
                            callBack.fail("获取失败", false);
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        callBack.fail(errMsg, isNoNetWork);
                        RefreshTokenHelper.refreshToken(mCancelWriteOffRecordTask);
                    }
                }, ResponseBean.class);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // A failed token refresh ends the call; no cancel request is posted.
                callBack.fail(errMsg, isNoNetWork);
            }
        });
    }

}
