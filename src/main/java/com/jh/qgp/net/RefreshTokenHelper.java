/*
 * Keeps one token in a static field shared by all callers. The callback form answers at once from
 * that field, or requests a new token over HTTP and stores it before answering. The CommonHttpTask
 * form and resetToken only clear the field, so the next callback call fetches again. Callers that
 * find no token at the same moment each start their own request, and the last answer stored stays.
 */
package com.jh.qgp.net;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The signed-in user's token for the server's calls: fetched from the token endpoint
 * (TokenAddress + "api/Token") and kept until a request is refused with 401 or resetToken().
 */
public class RefreshTokenHelper {

    /**
     * volatile, so a token written in the HTTP callback is seen by later callers on any thread.
     */
    private static volatile String token;

    private static class TokenBean {
        String token;
    }

    /** Hands the token to the callback: the kept one at once, else a new one from the server. */
    public static void refreshToken(final ICallBack<String> callBack) {
        // Read once into a local, so the null check and the value handed on agree even if another
        // thread clears the field in between.
        String kept = token;
        if (kept != null) {
            callBack.success(kept);
            return;
        }
        String url;
        try {
            // User id and app id are URL-encoded because they go into the query string.
            url = AddressConfig.getInstance().getAddress("TokenAddress") + "api/Token?userId="
                    + URLEncoder.encode(ILoginService.getIntance().getLoginUserId(), "UTF-8")
                    + "&appId=" + URLEncoder.encode(AppSystem.getInstance().getAppId(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not expected to run; the
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        HttpRequestUtils.getHttpData(url, new ICallBack<TokenBean>() {
            @Override
            public void success(TokenBean bean) {
                // A missing or empty token is reported as a failure with isNetError false, and
                // nothing is stored.
                if (bean == null || bean.token == null || bean.token.isEmpty()) {
                    callBack.fail("获取token失败", false);
                    return;
                }
                // Stored before answering, so a call the callback makes back into refreshToken
                // gets it at once.
                token = bean.token;
                callBack.success(bean.token);
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                callBack.fail(msg, isNetError);
            }
        }, TokenBean.class);
    }

    /** After a failed request: a 401 means the token is stale, so the next call fetches a new one. */
    public static void refreshToken(CommonHttpTask task) {
        // Only a 401 clears the token; every other failure keeps it.
        if (task != null && task.getCode() == 401) {
            token = null;
        }
    }

    public static void resetToken() {
        token = null;
    }
}
