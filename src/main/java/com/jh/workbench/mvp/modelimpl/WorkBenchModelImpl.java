/*
 * Fetches the workbench data over HTTP: shop sales statistics, the collection QR code and the
 * menu. Each request runs in two steps: RefreshTokenHelper first supplies a token, then a GET goes
 * to a Conf URL with headers built from that token and the shop id. The reply is checked before
 * the caller's callback gets success or fail. Each created task is kept in its field so
 * cancelRequest can cancel it, and a later call of the same kind replaces that field, so only the
 * newest task of each kind is reachable.
 */
package com.jh.workbench.mvp.modelimpl;

import android.text.TextUtils;

import com.jh.bean.SmartCollectionCodeBean;
import com.jh.jhtool.netwok.CommonHttpGetTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.qgp.net.RefreshTokenHelper;
import com.jh.qgp.net.SetRequestHeaderHelper;
import com.jh.workbench.Conf;
import com.jh.workbench.bean.ShopSalesQuotaInfoBean;
import com.jh.workbench.mvp.imodel.IWorkBenchModel;

public class WorkBenchModelImpl implements IWorkBenchModel {

    /**
     * Latest GET task per request kind; stays null until that request's token step succeeds.
     */
    private CommonHttpGetTask mShopInfoTask;
    private CommonHttpGetTask mCollectionCodeTask;
    private CommonHttpGetTask mMenuTask;

    @Override
    public void cancelRequest() {
        // The null checks skip kinds never requested or still waiting on the token step.
        if (mShopInfoTask != null) {
            mShopInfoTask.cancleTask();
        }
        if (mCollectionCodeTask != null) {
            mCollectionCodeTask.cancleTask();
        }
        if (mMenuTask != null) {
            mMenuTask.cancleTask();
        }
    }

    @Override
    public void getShopInfo(String shopId, final ICallBack mICallBack) {
        // If no token is obtained the request ends there: the caller gets the same message and
        // network flag, and no GET is sent.
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String token) {
                mShopInfoTask = HttpRequestUtils.getHttpData(
                        SetRequestHeaderHelper.getJHRequestSetting(token, shopId),
                        Conf.getOrderStatisticsUrl(),
                        new ICallBack<ShopSalesQuotaInfoBean>() {
                            @Override
                            public void success(ShopSalesQuotaInfoBean shopSalesQuotaInfoBean) {
                                // A null parsed body counts as failure with a fixed message and
                                // isNoNetWork set to false.
                                if (shopSalesQuotaInfoBean != null) {
                                    mICallBack.success(shopSalesQuotaInfoBean);
                                } else {
                                    mICallBack.fail("获取失败", false);
                                }
                            }

                            @Override
                            public void fail(String errMsg, boolean isNoNetWork) {
                                mICallBack.fail(errMsg, isNoNetWork);
                                // After a failed GET the caller is told first, then the failed
                                // task is handed to RefreshTokenHelper.refreshToken.
                                RefreshTokenHelper.refreshToken(mShopInfoTask);
                            }
                        }, ShopSalesQuotaInfoBean.class);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mICallBack.fail(errMsg, isNoNetWork);
            }
        });

    }

    @Override
    public void getCollectionCode(String shopId, final ICallBack mICallBack) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String token) {
                mCollectionCodeTask = HttpRequestUtils.getHttpData(
                        SetRequestHeaderHelper.getJHRequestSetting(token, shopId),
                        Conf.getCollectionCode(),
                        new ICallBack<SmartCollectionCodeBean>() {
                            @Override
                            public void success(SmartCollectionCodeBean smartCollectionCodeBean) {
                                if (smartCollectionCodeBean != null) {
                                    // Two checks: a null body and a body whose isSuccess is false
                                    // both fail, and the latter passes the server's own message
                                    // through.
                                    if (smartCollectionCodeBean.isSuccess()) {
                                        mICallBack.success(smartCollectionCodeBean);
                                    } else {
                                        mICallBack.fail(smartCollectionCodeBean.getMessage(), false);
                                    }
                                } else {
                                    mICallBack.fail("数据返回出错,请稍后重试", false);
                                }
                            }

                            @Override
                            public void fail(String errMsg, boolean isNoNetWork) {
                                mICallBack.fail(errMsg, isNoNetWork);
                                RefreshTokenHelper.refreshToken(mCollectionCodeTask);
                            }
                        }, SmartCollectionCodeBean.class);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mICallBack.fail(errMsg, isNoNetWork);
            }
        });
    }

    @Override
    public void getMenuList(String shopId, final ICallBack mICallBack) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {
            @Override
            public void success(String token) {
                // The menu is requested as a raw String and passed on unparsed, so the caller
                // receives JSON text rather than a bean.
                mMenuTask = HttpRequestUtils.getHttpData(
                        SetRequestHeaderHelper.getJHRequestSetting(token, shopId),
                        Conf.getMenu(),
                        new ICallBack<String>() {
                            @Override
                            public void success(String menuJson) {
                                // An empty body or the literal "[]" is treated as no menu and
                                // reported as failure, so the caller's success only ever sees
                                // non-empty JSON.
                                if (TextUtils.isEmpty(menuJson) || "[]".equals(menuJson)) {
                                    mICallBack.fail("没有菜单,请稍后重试", false);
                                } else {
                                    mICallBack.success(menuJson);
                                }
                            }

                            @Override
                            public void fail(String errMsg, boolean isNoNetWork) {
                                mICallBack.fail(errMsg, isNoNetWork);
                                RefreshTokenHelper.refreshToken(mMenuTask);
                            }
                        }, String.class);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mICallBack.fail(errMsg, isNoNetWork);
            }
        });
    }
}
