/*
 * Base activity that makes every operation result end in a reload. It registers with the event bus
 * in onCreate and unregisters in onDestroy, so both event handlers run only while the screen is
 * alive. Each presenter callback for an operation ends in operationDone, which posts a
 * list-refresh event. This screen is registered too, so that same post makes it reload along with
 * any other open order screen. The list and details callbacks are empty here, for subclasses to
 * override.
 */
package com.jh.ordermeal.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.jh.app.util.BaseToast;
import com.jh.common.dialog.ProgressDialog;
import com.jh.eventControler.EventControler;
import com.jh.ordermeal.mvp.orderdetails.IOrderDeatailsView;
import com.jh.ordermeal.mvp.orderdetails.OrderDetailsModel;
import com.jh.ordermeal.mvp.orderdetails.OrderDetailsPresenter;
import com.jh.ordermeal.responses.OperationResponseBean;
import com.jh.ordermeal.responses.OrderListBean;
import com.jh.qgp.dto.ResponseBean;
import com.jh.qgp.event.EventBusOrderDetailsBean;
import com.jh.qgp.event.EventBusOrderListRefreshBean;

/**
 * What the order list and the order details share: the presenter (attached by the subclass,
 * detached here), the loading dialog, and a fresh read (reload) after every operation, here or on
 * another screen: an operation here posts the order list's event, as the payment screens do.
 */
public abstract class OrderScreen extends AppCompatActivity implements IOrderDeatailsView {

    /**
     * Created together with its model when the activity object is built, before onCreate runs, so
     * a subclass can attach itself in its own onCreate.
     */
    protected final OrderDetailsPresenter presenter = new OrderDetailsPresenter(new OrderDetailsModel());
    private ProgressDialog progressDialog;

    /**
     * Called on the main thread by both event handlers; the subclass requests its data again.
     */
    abstract void reload();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; otherwise the bus would keep delivering events
        // to a destroyed screen.
        EventControler.getDefault().register(this);
    }

    /**
     * The event's contents are ignored; either event only triggers reload.
     */
    public void onEventMainThread(EventBusOrderListRefreshBean event) {
        reload();
    }

    public void onEventMainThread(EventBusOrderDetailsBean event) {
        reload();
    }

    @Override
    public void setOrderListData(OrderListBean orderList) {
    }

    @Override
    public void getOrderListFail(String msg, boolean isNoNetWork) {
    }

    @Override
    public void setOrderDetailsData(OrderListBean.ItemsBean item) {
    }

    @Override
    public void setMark(OperationResponseBean responseBean) {
        operationDone();
    }

    @Override
    public void fixPrintTicket(OperationResponseBean responseBean, String mOrderId, String mSubOrderId) {
        operationDone();
    }

    @Override
    public void orderComplete(OperationResponseBean responseBean, String mOrderId) {
        operationDone();
    }

    @Override
    public void orderVoid(OperationResponseBean responseBean, String mOrderId) {
        operationDone();
    }

    @Override
    public void orderCancel(OperationResponseBean responseBean, String mOrderId) {
        operationDone();
    }

    @Override
    public void orderReceiving(OperationResponseBean responseBean, String mOrderId) {
        operationDone();
    }

    @Override
    public void orderRefund(OperationResponseBean responseBean, String mOrderId) {
        operationDone();
    }

    /**
     * The four values passed in are ignored, because the reload reads them again from the server.
     */
    @Override
    public void updateAddFoodList(int orderStatus, String stateName, int productCount, double realAmount) {
        operationDone();
    }

    @Override
    public void handleFoodOperation(ResponseBean responseBean) {
        // A toast appears when there is no response (with the fallback text) or when the response
        // carries a message; an empty message shows nothing. operationDone runs either way, so a
        // failure also reloads.
        if (responseBean == null || !TextUtils.isEmpty(responseBean.getMessage())) {
            BaseToast.getInstance(this, responseBean == null ? "操作失败,请刷新重试" : responseBean.getMessage()).show();
        }
        operationDone();
    }

    /** After an operation: every open order screen, this one and the list behind, reads again. */
    private void operationDone() {
        // The two null arguments are fine, because the handlers never read the event.
        EventControler.getDefault().post(new EventBusOrderListRefreshBean(null, null));
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and then reused, and it is shown only when hidden, so
        // repeated showLoading calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, "加载中...", true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event can start a reload during teardown; the dialog is
        // hidden before the window goes, and the presenter is detached before super.onDestroy.
        EventControler.getDefault().unregister(this);
        hideLoading();
        presenter.detachView();
        super.onDestroy();
    }
}
