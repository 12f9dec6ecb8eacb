/*
 * Carries a numeric code and a message, with getters and no setters.
 */
package com.jh.ordermeal.responses;

public class AllHandleAddFoodResponseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
