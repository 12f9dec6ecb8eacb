/*
 * Runs each confirm-order call as two asynchronous steps: the method first calls
 * RefreshTokenHelper.refreshToken, and only in its success callback builds headers from the token,
 * sends the request and stores the returned task in a field. Responses are then filtered. A null
 * body, and for some calls a body reporting failure, becomes a fail with isNeedClear false.
 * Transport failures are forwarded and the task is handed back to refreshToken. handleTipInfo is
 * the exception: it skips the token step and keeps no task. cancelRequest cancels whichever stored
 * tasks exist, so it only reaches requests that have already started.
 */
package com.jh.waiterorder.mvp.modelimpl;

import com.jh.jhtool.netwok.CommonHttpGetTask;
import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.net.HttpUrl;
import com.jh.ordermeal.requsts.OperationRequestBean;
import com.jh.ordermeal.responses.OperationResponseBean;
import com.jh.ordermeal.utils.HttpUtils;
import com.jh.qgp.dto.ResponseBean;
import com.jh.qgp.net.RefreshTokenHelper;
import com.jh.qgp.net.SetRequestHeaderHelper;
import com.jh.waiterorder.bean.AllCouponBean;
import com.jh.waiterorder.bean.TimeOfAppointmentBean;
import com.jh.waiterorder.bean.TipBean;
import com.jh.waiterorder.bean.request.ConfirmOrderRequestBean;
import com.jh.waiterorder.bean.response.ConfirmOrderResponseBean;
import com.jh.waiterorder.bean.response.SurchargeBean;
import com.jh.waiterorder.mvp.imodel.ConfirmOrderModel;

public class ConfirmOrderModelImpl implements ConfirmOrderModel {


    /**
     * One task field per endpoint. A second call to the same method overwrites it, so
     * cancelRequest then reaches only the newest task for that endpoint. Each field stays null
     * until its token step succeeds.
     */
    private CommonHttpTask mConfirmOrderTask;
    private CommonHttpGetTask mSurchargeTask;
    private CommonHttpGetTask mTimeOfAppointmentTask;
    private CommonHttpTask mCouponInfoTask;
    private CommonHttpGetTask mCodeTask;
    private CommonHttpTask operationTask;
    /**
     * Posts the request bean to the order endpoint. If the token step fails, nothing is sent and
     * the caller gets that error as is. If the server answers with an empty body, the caller gets
     * a fixed message and isNeedClear false instead of success(null).
     */
    @Override
    public void confirmOrder(final ConfirmOrderRequestBean mConfirmOrderRequestBean, final ICallBack mICallBack) {

        RefreshTokenHelper.refreshToken(new ICallBack<String>() {

            @Override
            public void success(String statusToken) {
                // The task is assigned from this return value, and the fail callback below reads
                // this same field when it hands the task to refreshToken.
                mConfirmOrderTask = HttpRequestUtils.postHttpData(mConfirmOrderRequestBean, SetRequestHeaderHelper.getJHRequestSetting(statusToken), HttpUrl.sureOrder(), new ICallBack<ConfirmOrderResponseBean>() {

                    @Override
                    public void success(ConfirmOrderResponseBean mConfirmOrderResponseBean) {
                        // The null check keeps callers from receiving success(null); no field of
                        // the response is checked here, so any non-null body counts as success.
                        if (mConfirmOrderResponseBean != null)
                            mICallBack.success(mConfirmOrderResponseBean);
                        else
                            mICallBack.fail("网络异常,请稍后重试", false);
                    }

                    @Override
                    public void fail(String errorMsg, boolean isNeedClear) {
                        mICallBack.fail(errorMsg, isNeedClear);
                        // The caller is told first, then the failed task is handed to
                        // refreshToken. getTimeOfAppointment and some of the other models do
                        // these two steps in the opposite order.
                        RefreshTokenHelper.refreshToken(mConfirmOrderTask);
                    }
                }, ConfirmOrderResponseBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNeedClear) {
                // Token failure: the request was never built, so there is no task to hand back.
                mICallBack.fail(errorMsg,isNeedClear);
            }
        });


    }


    /**
     * A GET with no body, with the same token, null and failure handling as confirmOrder; the
     * caller is told before the task goes to refreshToken.
     */
    @Override
    public void getSurcharge(final ICallBack mICallBack) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {

            @Override
            public void success(String statusToken) {
                mSurchargeTask = HttpRequestUtils.getHttpData(SetRequestHeaderHelper.getJHRequestSetting(statusToken), HttpUrl.getSurcharge(), new ICallBack<SurchargeBean>() {

                    @Override
                    public void success(SurchargeBean mSurchargeBean) {
                        if (mSurchargeBean != null)
                            mICallBack.success(mSurchargeBean);
                        else
                            mICallBack.fail("网络异常,请稍后重试", false);
                    }

                    @Override
                    public void fail(String errorMsg, boolean isNeedClear) {
                        mICallBack.fail(errorMsg, isNeedClear);
                        RefreshTokenHelper.refreshToken(mSurchargeTask);
                    }
                }, SurchargeBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNeedClear) {
                mICallBack.fail(errorMsg,isNeedClear);
            }
        });


    }

    /**
     * Unlike the other methods here, success forwards the body without a null check, so the caller
     * may receive success(null) and must test for it.
     */
    @Override
    public void getTimeOfAppointment(final ICallBack iCallBack) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {

            @Override
            public void success(String statusToken) {
                mTimeOfAppointmentTask = HttpRequestUtils.getHttpData(SetRequestHeaderHelper.getJHRequestSetting(statusToken), HttpUrl.getTimeOfAppointmentUrl(), new ICallBack<TimeOfAppointmentBean>() {

                    @Override
                    public void success(TimeOfAppointmentBean timeOfAppointmentBean) {
                        iCallBack.success(timeOfAppointmentBean);
                    }

                    @Override
                    public void fail(String errorMsg, boolean isNeedClear) {
                        RefreshTokenHelper.refreshToken(mTimeOfAppointmentTask);
                        iCallBack.fail(errorMsg, isNeedClear);
                    }
                }, TimeOfAppointmentBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNeedClear) {
                iCallBack.fail(errorMsg,isNeedClear);
            }
        });
    }

    /**
     * Posts the same ConfirmOrderRequestBean that confirmOrder sends, but to the coupon endpoint,
     * and maps an empty body to a shorter fixed message.
     */
    @Override
    public void getCouponInfo(final ConfirmOrderRequestBean mConfirmOrderRequestBean, final ICallBack callback) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {

            @Override
            public void success(String statusToken) {
                mCouponInfoTask = HttpRequestUtils.postHttpData(mConfirmOrderRequestBean, SetRequestHeaderHelper.getJHRequestSetting(statusToken), HttpUrl.getCouponInfoUrl(), new ICallBack<AllCouponBean>() {
                    @Override
                    public void success(AllCouponBean bean) {
                        if (bean != null)
                            callback.success(bean);
                        else
                            callback.fail("网络异常", false);
                    }

                    @Override
                    public void fail(String errorMsg, boolean isNeedClear) {
                        callback.fail(errorMsg, isNeedClear);
                        RefreshTokenHelper.refreshToken(mCouponInfoTask);
                    }
                }, AllCouponBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNeedClear) {
                callback.fail(errorMsg,isNeedClear);
            }
        });
    }

    /**
     * The phone number goes into the URL, not a body. Success needs both a non-null body and
     * isSuccess(). A body with isSuccess() false is reported with the fixed message, so any server
     * text in it is dropped.
     */
    @Override
    public void getSmsCode(final String phone, final ICallBack iCallBack) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {

            @Override
            public void success(String statusToken) {
                mCodeTask = HttpRequestUtils.getHttpData(SetRequestHeaderHelper.getJHRequestSetting(statusToken), HttpUrl.getSmsCode(phone), new ICallBack<ResponseBean>() {

                    @Override
                    public void success(ResponseBean responseBean) {
                        if (responseBean != null && responseBean.isSuccess()) {
                            iCallBack.success(responseBean);
                        } else {
                            iCallBack.fail("网络异常", false);
                        }
                    }

                    @Override
                    public void fail(String errorMsg, boolean isNeedClear) {
                        iCallBack.fail(errorMsg, isNeedClear);
                        RefreshTokenHelper.refreshToken(mCodeTask);
                    }
                }, ResponseBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNeedClear) {
                iCallBack.fail(errorMsg,isNeedClear);
            }
        });
    }

    @Override
    public void handleOperation(final OperationRequestBean mOperationRequestBean, final ICallBack callback) {
        RefreshTokenHelper.refreshToken(new ICallBack<String>() {

            @Override
            public void success(String statusToken) {
                // The bean is sent as the body, and the URL is chosen from its operation type
                // through HttpUtils.handleOperation, so the target depends on that type.
                operationTask = HttpRequestUtils.postHttpData(mOperationRequestBean, SetRequestHeaderHelper.getJHRequestSetting(statusToken), HttpUtils.handleOperation(mOperationRequestBean.getOperationType()), new ICallBack<OperationResponseBean>() {

                    @Override
                    public void success(OperationResponseBean bean) {
                        // There are three outcomes: a null body gives a fixed message, a body with
                        // isSuccess() false gives the server's getMessage(), and anything else is
                        // a success. Every failure raised here passes isNeedClear false.
                        if (bean != null) {
                            if (bean.isSuccess())
                                callback.success(bean);
                            else
                                callback.fail(bean.getMessage(), false);
                        } else
                            callback.fail("网络异常", false);
                    }

                    @Override
                    public void fail(String errorMsg, boolean isNeedClear) {
                        callback.fail(errorMsg, isNeedClear);
                        RefreshTokenHelper.refreshToken(operationTask);
                    }
                }, OperationResponseBean.class);
            }

            @Override
            public void fail(String errorMsg, boolean isNeedClear) {
                callback.fail(errorMsg,isNeedClear);
            }
        });

    }

    /**
     * Sends without refreshToken or token headers and does not keep the returned task. So
     * cancelRequest cannot stop it, and a failure is not handed to refreshToken. The body goes to
     * the caller without a null check.
     */
    @Override
    public void handleTipInfo(final ICallBack callback) {
        HttpRequestUtils.getHttpData(HttpUrl.getTip(), new ICallBack<TipBean>() {

            @Override
            public void success(TipBean bean) {
                callback.success(bean);
            }

            @Override
            public void fail(String errorMsg, boolean isNeedClear) {
                callback.fail(errorMsg, isNeedClear);
            }
        }, TipBean.class);

    }

    /**
     * Each field is null-checked because it is set only once its token step has succeeded; a
     * method never called, or whose token step failed, leaves nothing to cancel. The tip request
     * is not covered.
     */
    @Override
    public void cancelRequest() {
        if (mSurchargeTask != null) {
            mSurchargeTask.cancleTask();
        }
        if (mConfirmOrderTask != null) {
            mConfirmOrderTask.cancleTask();
        }
        if (mTimeOfAppointmentTask != null) {
            mTimeOfAppointmentTask.cancleTask();
        }
        if (mCouponInfoTask != null) {
            mCouponInfoTask.cancleTask();
        }
        if (mCodeTask != null) {
            mCodeTask.cancleTask();
        }
        if (operationTask != null) {
            operationTask.cancleTask();
        }
    }

}
