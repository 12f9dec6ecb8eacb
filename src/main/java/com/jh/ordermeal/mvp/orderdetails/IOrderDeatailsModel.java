/*
 * Declares the network calls the order details code makes: loading the order list and one order,
 * sending order operations, marks and ticket prints, moving an order through its states, accepting
 * or rejecting added dishes, and item operations. Every call reports its outcome asynchronously
 * through the ICallBack it is given.
 */
package com.jh.ordermeal.mvp.orderdetails;

import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.ordermeal.mvp.base.IModel;
import com.jh.ordermeal.requsts.AllHandleAddFoodRequestBean;
import com.jh.ordermeal.requsts.OperationRequestBean;
import com.jh.ordermeal.requsts.OrderDetailsAddMarkRequest;
import com.jh.ordermeal.requsts.OrderDetailsPrintRequest;
import com.jh.ordermeal.requsts.OrderListRequest;

public interface IOrderDeatailsModel extends IModel {

    /**
     * 加载订单数据
     */
    void loadOrderListDataNet(OrderListRequest orderListRequest,ICallBack callback);

    void loadOrderDetailsData(String orderID,String orderType,String shopId,ICallBack callback);

    void handleOperation(OperationRequestBean requestBean,String shopId, ICallBack callback);

    void doMark(OrderDetailsAddMarkRequest request,ICallBack callback);

    void printTicket(OrderDetailsPrintRequest request,ICallBack callback);

    void completeOrder(String orderId,ICallBack callback);

    void voidOrder(String orderId,ICallBack callback);

    void cancelOrder(String orderId,ICallBack callback);

    void receivingOrder(String orderId,ICallBack callback);

    /**
     * In OrderDetailsModel an orderState of 10 picks the accept endpoint and any other value picks
     * reject; on success the callback receives orderState itself rather than the response.
     */
    void AllSureAddFoodMet(AllHandleAddFoodRequestBean requestBean,int orderState,ICallBack callback);

    void SureAddFoodMet(String childOrderId,int orderState,ICallBack callback);

    void handleFoodOperation( String itemType,String itemId,String shopId, ICallBack callBack);
}
