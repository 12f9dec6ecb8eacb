/*
 * Holds an order id and a sub-order id, set once in the constructor, with no getters.
 */
package com.jh.ordermeal.requsts;

public class OrderDetailsPrintRequest {
    private String orderId;
    private String subOrderId;

    public OrderDetailsPrintRequest(String orderId, String subOrderId) {
        this.orderId = orderId;
        this.subOrderId = subOrderId;
    }
}
