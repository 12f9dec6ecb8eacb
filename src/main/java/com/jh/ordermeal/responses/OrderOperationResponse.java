/*
 * Read-only result of an order operation: a string code and a string message.
 */
package com.jh.ordermeal.responses;

public class OrderOperationResponse {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
