/*
 * Builds a GET task with no body; CommonHttpTask.run() writes no body for GET.
 */
package com.jh.jhtool.netwok;

import com.jh.jhtool.netwok.callbacks.ICallBack;

/** A GET request (see {@link CommonHttpTask}). */
public class CommonHttpGetTask extends CommonHttpTask {

    public <T> CommonHttpGetTask(JHRequestSettingParam param, String url, ICallBack<T> callBack, Class<T> cls) {
        super("GET", null, param, url, callBack, cls);
    }
}
