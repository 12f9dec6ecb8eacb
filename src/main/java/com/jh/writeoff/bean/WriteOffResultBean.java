/*
 * Read-only result: WriteOffActivity picks the result color from isSuccess and shows the message
 * either way.
 */
package com.jh.writeoff.bean;

/**
 * The server's answer to a write-off: whether the code was redeemed, and its message.
 */
public class WriteOffResultBean {

    private boolean isSuccess;
    private String message;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
