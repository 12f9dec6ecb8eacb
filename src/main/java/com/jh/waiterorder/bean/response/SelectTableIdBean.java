/*
 * Read-only pair of a result code and a message.
 */
package com.jh.waiterorder.bean.response;

public class SelectTableIdBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
