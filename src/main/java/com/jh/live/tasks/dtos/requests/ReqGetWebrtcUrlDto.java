/*
 * Carries only sn, which can be set but not read here.
 */
package com.jh.live.tasks.dtos.requests;

public class ReqGetWebrtcUrlDto {
    private String sn;

    public void setSn(String sn) {
        this.sn = sn;
    }
}
