/*
 * Contract for the order-confirmation data layer: every operation is asynchronous and reports
 * through a raw ICallBack, whose success payload type each implementation picks. cancelRequest,
 * which implementations override, is inherited through IModel rather than declared here.
 */
package com.jh.waiterorder.mvp.imodel;

import com.jh.base.IModel;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.ordermeal.requsts.OperationRequestBean;
import com.jh.waiterorder.bean.request.ConfirmOrderRequestBean;

public interface ConfirmOrderModel extends IModel {

    public void confirmOrder(ConfirmOrderRequestBean mConfirmOrderRequestBean,
                             ICallBack mICallBack);

    public void getSurcharge(ICallBack mICallBack);
    public void getTimeOfAppointment(ICallBack mICallBack);

    public void getCouponInfo(ConfirmOrderRequestBean mConfirmOrderRequestBean,
                              ICallBack callback);

    public void getSmsCode(String phoneNumber, ICallBack mICallBack);
    public void handleOperation(OperationRequestBean mOperationRequestBean,
                                ICallBack callback);

    /**
     * Takes no request data; the implementation sends it without a token step.
     */
    public void handleTipInfo(ICallBack callback);

}
