/*
 * The shared response header of the health endpoints: the success flag and the server's message.
 */
package com.jh.employeefiles.tasks.res;

public class BaseHealthRes {

    private boolean isSuccess;
    private String message;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
