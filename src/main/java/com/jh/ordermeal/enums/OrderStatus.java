/*
 * Fixed list of order-state filters, each pairing a number with its title.
 */
package com.jh.ordermeal.enums;

/**
 * The order states the order list filters by; 0 lists every state.
 */
public enum OrderStatus {
    ALL(0, "全部"),
    WAIT_RECEIVE(1, "待接单"),
    PROCESSING(2, "进行中"),
    COMPLETED(3, "已完成"),
    CANCELED(4, "已作废");

    /**
     * Every constant's status equals its ordinal, but getStatus is the value to read, since
     * reordering the constants would change the ordinals.
     */
    private final int status;
    private final String title;

    OrderStatus(int status, String title) {
        this.status = status;
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
