/*
 * Posts through HttpRequestUtils and relays success and fail to this package's ICallBack with
 * their arguments unchanged. Callers therefore work only with this package's callback type.
 */
package com.jh.publicintelligentsupersion.utils;

import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;

public class HttpUtil {

    /** POSTs the request object as JSON to url; the answer is parsed into cls. */
    public static <T> void getHttpData(Object req, String url, final ICallBack<T> callBack, Class<T> cls) {
        // cls tells the library what to parse the reply into, and callBack's T must match it.
        HttpRequestUtils.postHttpData(req, url, new com.jh.jhtool.netwok.callbacks.ICallBack<T>() {
            @Override
            public void success(T obj) {
                callBack.success(obj);
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                callBack.fail(msg, isNetError);
            }
        }, cls);
    }
}
