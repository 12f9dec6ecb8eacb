/*
 * Immutable event payload. The operation response, the int tag and the operation type are fixed in
 * the constructor and never change.
 */
package com.jh.ordermeal.responses;

/**
 * Posted after a successful operation on a check-food order, for the screens listing it.
 */
public class SmartCheckOrderEventRefreshBean {
    private final OperationResponseBean bean;
    private final int tag;
    private final String operationType;

    public SmartCheckOrderEventRefreshBean(OperationResponseBean bean, int tag, String operationType) {
        this.bean = bean;
        this.tag = tag;
        this.operationType = operationType;
    }
}
