/*
 * Generic read-only success flag and message of a server answer.
 */
package com.jh.qgp.dto;

public class ResponseBean {

    private boolean isSuccess;
    private String message;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
