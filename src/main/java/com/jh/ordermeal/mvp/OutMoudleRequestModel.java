/*
 * Keeps one process-wide token in a static field and renews it through RefreshTokenHelper.
 */
package com.jh.ordermeal.mvp;

import com.jh.qgp.net.RefreshTokenHelper;

/**
 * The token of the order calls that carry no token of their own request
 * (HttpUtils.getJHRequestSetting()): renewed after such a call was refused with 401.
 */
public class OutMoudleRequestModel {

    /**
     * volatile, so a token written on the callback thread is seen by readers on other threads; it
     * stays null until the first successful refresh.
     */
    private static volatile String token;

    public static String getToken() {
        return token;
    }

    public static void refreshToken(final com.jh.ordermealinterface.interfaces.ICallBack callBack) {
        // Reset first, then refresh; on failure the field keeps its previous value and the error
        // goes on to callBack.
        RefreshTokenHelper.resetToken();
        // Fully qualified, because two ICallBack interfaces share a simple name.
        RefreshTokenHelper.refreshToken(new com.jh.jhtool.netwok.callbacks.ICallBack<String>() {
            @Override
            public void success(String newToken) {
                token = newToken;
                callBack.success(newToken);
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                callBack.fail(msg, isNetError);
            }
        });
    }
}
