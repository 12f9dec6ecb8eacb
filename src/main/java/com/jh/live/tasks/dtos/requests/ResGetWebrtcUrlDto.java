/*
 * Carries a single string, Data, readable only through getData and null until it is filled.
 */
package com.jh.live.tasks.dtos.requests;

public class ResGetWebrtcUrlDto {
    private String Data;

    public String getData() {
        return Data;
    }
}
