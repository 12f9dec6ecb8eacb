/*
 * Creates the POST task and starts it at once. The task is returned so a caller can inspect it
 * later, for example handing it to RefreshTokenHelper.refreshToken after a failure.
 */
package com.jh.qgp.net;

import com.jh.jhtool.netwok.JHRequestSettingParam;
import com.jh.jhtool.netwok.callbacks.ICallBack;

/** POSTs a JSON body, like HttpRequestUtils.postHttpData. */
public class SmartHttpResUtils {

    public static <T> SmartCommonHttpTask postHttpData(Object body, JHRequestSettingParam param, String url, ICallBack<T> callBack, Class<T> cls) {
        SmartCommonHttpTask task = new SmartCommonHttpTask(body, param, url, callBack, cls);
        task.start();
        return task;
    }
}
