package com.jh.ordermeal.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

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
 * another screen (the payment screens post the order events).
 */
public abstract class OrderScreen extends AppCompatActivity implements IOrderDeatailsView {

    protected final OrderDetailsPresenter presenter = new OrderDetailsPresenter(new OrderDetailsModel());
    private ProgressDialog progressDialog;

    abstract void reload();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventControler.getDefault().register(this);
    }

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
    public void getOrderListFail(String msg, boolean toast) {
    }

    @Override
    public void setOrderDetailsData(OrderListBean.ItemsBean item) {
    }

    @Override
    public void setMark(OperationResponseBean responseBean) {
        reload();
    }

    @Override
    public void fixPrintTicket(OperationResponseBean responseBean, String mOrderType, String mOrderStatus) {
        reload();
    }

    @Override
    public void orderComplete(OperationResponseBean responseBean, String mOrderId) {
        reload();
    }

    @Override
    public void orderVoid(OperationResponseBean responseBean, String mOrderId) {
        reload();
    }

    @Override
    public void orderCancel(OperationResponseBean responseBean, String mOrderId) {
        reload();
    }

    @Override
    public void orderReceiving(OperationResponseBean responseBean, String mOrderId) {
        reload();
    }

    @Override
    public void orderRefund(OperationResponseBean responseBean, String mOrderId) {
        reload();
    }

    @Override
    public void updateAddFoodList(int orderStatus, String id, int number, double realAmount) {
        reload();
    }

    @Override
    public void handleFoodOperation(ResponseBean responseBean) {
        reload();
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, "加载中...", true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        EventControler.getDefault().unregister(this);
        hideLoading();
        presenter.detachView();
        super.onDestroy();
    }
}
