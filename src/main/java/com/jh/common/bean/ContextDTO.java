/*
 * Every getter reads ILoginService when called and nothing is cached, so the values follow the
 * current sign-in. getLoginUserID and getCurrentUserId both return the same value as getUserId.
 */
package com.jh.common.bean;

import com.jh.common.login.ILoginService;

/** The signed-in user, as the sign-in stand-in (ILoginService) has it. */
public class ContextDTO {

    private static final ContextDTO INSTANCE = new ContextDTO();

    public static ContextDTO getInstance() {
        return INSTANCE;
    }

    public String getLoginUserID() {
        return getUserId();
    }

    public static String getUserId() {
        return ILoginService.getIntance().getLoginUserId();
    }

    public static String getCurrentUserId() {
        return getUserId();
    }

    public static String getNickName() {
        return ILoginService.getIntance().get("login.nickName");
    }

    public static String getUserName() {
        return ILoginService.getIntance().get("login.userName");
    }

    public static String getCurrentSessionId() {
        return ILoginService.getIntance().get("login.sessionId");
    }
}
