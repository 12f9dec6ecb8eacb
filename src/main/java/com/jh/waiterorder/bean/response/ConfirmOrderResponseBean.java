/*
 * Result of placing an order. When isSuccess is false, ConfirmOrderPresenterImpl shows message as
 * a toast and keeps the cart.
 */
package com.jh.waiterorder.bean.response;

public class ConfirmOrderResponseBean {

    private boolean isSuccess;
    private String message;
    private String orderId;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }
}
