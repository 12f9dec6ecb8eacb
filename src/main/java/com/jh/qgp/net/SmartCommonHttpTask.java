/*
 * Fixes the method to POST and passes the body, settings, URL, callback and result class unchanged
 * to CommonHttpTask, which carries out the request.
 */
package com.jh.qgp.net;

import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.JHRequestSettingParam;
import com.jh.jhtool.netwok.callbacks.ICallBack;

/** A POST request of {@link SmartHttpResUtils} (see {@link CommonHttpTask}). */
public class SmartCommonHttpTask extends CommonHttpTask {

    public <T> SmartCommonHttpTask(Object body, JHRequestSettingParam param, String url, ICallBack<T> callBack, Class<T> cls) {
        super("POST", body, param, url, callBack, cls);
    }
}
