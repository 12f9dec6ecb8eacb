/*
 * Holds an order id, a sub-order id, remark text and an int type, all set once in the constructor
 * and exposed by no getter.
 */
package com.jh.ordermeal.requsts;

public class OrderDetailsAddMarkRequest {
    private String orderId;
    private String subOrderId;
    private String content;
    private int type;

    public OrderDetailsAddMarkRequest(String orderId, String subOrderId, String content, int type) {
        this.orderId = orderId;
        this.subOrderId = subOrderId;
        this.content = content;
        this.type = type;
    }
}
