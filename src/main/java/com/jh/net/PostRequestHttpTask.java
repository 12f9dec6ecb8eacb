/*
 * Only fixes the method to POST; body, settings, url, callback and reply class reach
 * CommonHttpTask unchanged.
 */
package com.jh.net;

import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.JHRequestSettingParam;
import com.jh.jhtool.netwok.callbacks.ICallBack;

/** A POST request of {@link HttpRequestHelper} (see {@link CommonHttpTask}). */
public class PostRequestHttpTask extends CommonHttpTask {

    public <T> PostRequestHttpTask(Object body, JHRequestSettingParam param, String url, ICallBack<T> callBack, Class<T> cls) {
        // T ties callBack to cls at the call site.
        super("POST", body, param, url, callBack, cls);
    }
}
