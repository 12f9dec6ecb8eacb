/*
 * Event whose operation and order id are fixed at construction. The order's new buttons and state
 * name are optional and set afterwards, so a receiver may find them null.
 */
package com.jh.qgp.event;

import com.jh.qgp.dto.OperationsBean;
import com.jh.qgp.dto.OrderOperation;

import java.util.List;

/** Tells the order list that an operation changed one order. */
public class EventBusOrderListRefreshBean {

    private final OrderOperation operation;
    private final String orderId;
    /**
     * Null until setOperationsBeanList is called. Holds the order's operation buttons after the
     * change.
     */
    private List<OperationsBean> operationsBeanList;
    private String stateName;

    public EventBusOrderListRefreshBean(OrderOperation operation, String orderId) {
        this.operation = operation;
        this.orderId = orderId;
    }

    public List<OperationsBean> getOperationsBeanList() {
        return operationsBeanList;
    }

    public void setOperationsBeanList(List<OperationsBean> operationsBeanList) {
        this.operationsBeanList = operationsBeanList;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
