/*
 * postHttpData builds a PostRequestHttpTask from its arguments, starts it and returns it, so a
 * caller can keep the running task. Results arrive through callBack.
 */
package com.jh.net;

import com.jh.jhtool.netwok.JHRequestSettingParam;
import com.jh.jhtool.netwok.callbacks.ICallBack;

/** POSTs a JSON body, like HttpRequestUtils.postHttpData. */
public class HttpRequestHelper {

    public static <T> PostRequestHttpTask postHttpData(Object body, JHRequestSettingParam param, String url, ICallBack<T> callBack, Class<T> cls) {
        PostRequestHttpTask task = new PostRequestHttpTask(body, param, url, callBack, cls);
        task.start();
        return task;
    }
}
