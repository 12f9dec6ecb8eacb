/*
 * Provides static entry points that create a task, start it on the background pool at once, and
 * return it so the caller can cancel it or read its status code.
 */
package com.jh.jhtool.netwok;

import com.jh.jhtool.netwok.callbacks.ICallBack;

/**
 * The app's HTTP client: JSON bodies by gson, the answer parsed into the given class (String.class
 * hands back the raw text), callbacks on the main thread.
 */
public class HttpRequestUtils {

    public static <T> CommonHttpGetTask getHttpData(JHRequestSettingParam param, String url, ICallBack<T> callBack, Class<T> cls) {
        return start(new CommonHttpGetTask(param, url, callBack, cls));
    }

    public static <T> CommonHttpGetTask getHttpData(String url, ICallBack<T> callBack, Class<T> cls) {
        // Without a param, the task uses the default timeouts and no extra headers.
        return getHttpData(null, url, callBack, cls);
    }

    public static <T> CommonHttpTask postHttpData(Object body, JHRequestSettingParam param, String url, ICallBack<T> callBack, Class<T> cls) {
        return start(new CommonHttpTask("POST", body, param, url, callBack, cls));
    }

    public static <T> CommonHttpTask postHttpData(Object body, String url, ICallBack<T> callBack, Class<T> cls) {
        return postHttpData(body, null, url, callBack, cls);
    }

    public static <T> CommonHttpTask putHttpData(Object body, JHRequestSettingParam param, String url, ICallBack<T> callBack, Class<T> cls) {
        return start(new CommonHttpTask("PUT", body, param, url, callBack, cls));
    }

    /**
     * Generic, so each overload returns its own task type; the task is already running when it is
     * returned.
     */
    private static <K extends CommonHttpTask> K start(K task) {
        task.start();
        return task;
    }
}
