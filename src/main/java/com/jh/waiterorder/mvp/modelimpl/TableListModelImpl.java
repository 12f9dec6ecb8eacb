/*
 * Fetches the table list and batch-releases tables over HTTP, each time first asking
 * RefreshTokenHelper for a token and building the request headers from it. Each request runs in
 * two steps: the token callback starts the actual request, and the request callback either
 * converts the result or forwards the error to the caller's ICallBack. The started tasks are kept
 * in fields so that cancelRequest can cancel whichever ones were created.
 */
package com.jh.waiterorder.mvp.modelimpl;

import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.jhtool.netwok.CommonHttpGetTask;
import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.net.HttpUrl;
import com.jh.qgp.net.RefreshTokenHelper;
import com.jh.qgp.net.SetRequestHeaderHelper;
import com.jh.waiterorder.bean.request.BatchReleaseTableIdsBean;
import com.jh.waiterorder.bean.response.SelectTableIdBean;
import com.jh.waiterorder.bean.response.TableListBean;
import com.jh.waiterorder.mvp.imodel.TableListModel;

import java.util.List;

public class TableListModelImpl implements TableListModel {
    /**
     * Set only after a token has been obtained, so it stays null if cancelRequest runs before that
     * point; a later getTableList call replaces it.
     */
    private CommonHttpGetTask mTableListTask;
    private CommonHttpTask mBatchReleaseTableIdsTask;
    @Override
    public void getTableList(ICallBack callBack) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String response) {
                mTableListTask = HttpRequestUtils.getHttpData(SetRequestHeaderHelper.getJHRequestSetting(response), HttpUrl.getTableList(), new ICallBack<String>() {
                    @Override
                    public void success(String response) {
                        // The body is parsed as a JSON array of TableListBean; a null result is
                        // reported to the caller as a failure with isNetError false, instead of
                        // passing null on.
                        List<TableListBean> tableListBeans = GsonUtils.parseList(response, TableListBean.class);
                        if (null != tableListBeans){
                            callBack.success(tableListBeans);
                        }else {
                            callBack.fail("网络异常,请稍后重试",false);
                        }
                    }

                    @Override
                    public void fail(String error, boolean isNetError) {
                        // The caller is told of the error first, and then the failed task is
                        // handed back to RefreshTokenHelper.
                        callBack.fail(error,isNetError);
                        RefreshTokenHelper.refreshToken(mTableListTask);
                    }
                },String.class);
            }

            @Override
            public void fail(String error, boolean isNetError) {
                callBack.fail(error,isNetError);
            }
        });
    }

    @Override
    public void batchReleaseTableIds(BatchReleaseTableIdsBean batchReleaseTableIdsBean, ICallBack callBack) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String response) {
                // The request bean is posted as the body, and the library converts the response to
                // SelectTableIdBean, so the inner success callback receives an already typed
                // object.
                mBatchReleaseTableIdsTask = HttpRequestUtils.postHttpData(batchReleaseTableIdsBean, SetRequestHeaderHelper.getJHRequestSetting(response),
                        HttpUrl.batchReleseTableIds(), new ICallBack<SelectTableIdBean>() {
                            @Override
                            public void success(SelectTableIdBean response) {
                                if (null != response) {
                                    callBack.success(response);
                                } else {
                                    callBack.fail("网络异常,请稍后重试", false);
                                }
                            }

                            @Override
                            public void fail(String error, boolean isNetError) {
                                // Here the task goes to RefreshTokenHelper before the caller's
                                // fail callback runs, which is the reverse of the order in
                                // getTableList.
                                RefreshTokenHelper.refreshToken(mBatchReleaseTableIdsTask);
                                callBack.fail(error, isNetError);
                            }
                        }, SelectTableIdBean.class);
            }

            @Override
            public void fail(String error, boolean isNetError) {
                callBack.fail(error, isNetError);
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Either task may be null when its request never got past the token step, so each one is
        // checked on its own.
        if (null != mTableListTask){
            mTableListTask.cancleTask();
        }
        if (null != mBatchReleaseTableIdsTask){
            mBatchReleaseTableIdsTask.cancleTask();
        }
    }
}
