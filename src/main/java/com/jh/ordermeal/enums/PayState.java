/*
 * Maps the server's text payment codes to named states and their titles.
 */
package com.jh.ordermeal.enums;

public enum PayState {
    UNPAID("0", "未支付"),
    PAID("1", "已支付"),
    REFUNDED("2", "已退款"),
    UNKNOWN("", "未知");

    private final String state;
    private final String title;

    PayState(String state, String title) {
        this.state = state;
        this.title = title;
    }

    /** The state of that code; an unknown code gives UNKNOWN, never null. */
    public static PayState getPayStateWithState(String state) {
        // Codes are compared as text with equals in declaration order. A null argument never
        // matches, and an int code must be given as text: 1 as "1" gives PAID.
        for (PayState payState : values()) {
            if (payState.state.equals(state)) {
                return payState;
            }
        }
        return UNKNOWN;
    }

    public String getTitle() {
        return title;
    }
}
