/*
 * Immutable event holding the id of the order to reload.
 */
package com.jh.qgp.event;

/** Tells the order details screen to reload the order. */
public class EventBusOrderDetailsBean {

    private final String orderId;

    public EventBusOrderDetailsBean(String orderId) {
        this.orderId = orderId;
    }
}
