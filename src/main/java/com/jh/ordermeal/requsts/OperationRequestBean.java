/*
 * Mutable body with a getter and a setter per field; fields never set stay null.
 */
package com.jh.ordermeal.requsts;

/**
 * Body of an order or sub-order operation.
 */
public class OperationRequestBean {
    /**
     * The fields match, by name, the parameters of the models' handleOperation. OrderOperations
     * passes a null subOrderId except for a sub-order operation that found a waiting sub-order.
     */
    private String operationType;
    private String orderId;
    private String content;
    private String subOrderId;

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }
}
