/*
 * Declares what a view receives from the order details code: the loaded order list or one order,
 * the outcome of each order operation together with the order id it concerns, failure messages,
 * and updates to the added-dish list.
 */
package com.jh.ordermeal.mvp.orderdetails;

import com.jh.ordermeal.mvp.base.IView;
import com.jh.ordermeal.responses.OperationResponseBean;
import com.jh.ordermeal.responses.OrderListBean;
import com.jh.qgp.dto.ResponseBean;

public interface IOrderDeatailsView extends IView {

    void setOrderListData(OrderListBean orderList);

    void setOrderDetailsData(OrderListBean.ItemsBean item);

    void setMark(OperationResponseBean responseBean);

    /**
     * Unlike the other operation callbacks, this one also carries the sub-order id that was
     * printed.
     */
    void fixPrintTicket(OperationResponseBean responseBean,String mOrderId,String mSubOrderId);

    void orderComplete(OperationResponseBean responseBean,String mOrderId);

    void orderVoid(OperationResponseBean responseBean,String mOrderId);

    void orderCancel(OperationResponseBean responseBean,String mOrderId);

    void orderReceiving(OperationResponseBean responseBean,String mOrderId);

    void orderRefund(OperationResponseBean responseBean,String mOrderId);

    void getOrderListFail(String msg, boolean isNoNetWork);

    void updateAddFoodList(int orderStatus,String stateName,int productCount,double realAmount);

    /**
     * Takes the plain ResponseBean, which is the type OrderDetailsModel.handleFoodOperation passes
     * to its callback on success.
     */
    void handleFoodOperation(ResponseBean responseBean);
}
