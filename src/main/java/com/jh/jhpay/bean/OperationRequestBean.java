/*
 * Holds an operation's type and order id; the id has a setter but no getter, so only field-based
 * serialization reads it.
 */
package com.jh.jhpay.bean;

/** An operation on an order, posted as JSON. */
public class OperationRequestBean {

    private String operationType;
    private String orderId;

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
