/*
 * CommonHttpTask calls exactly one of these methods per request, unless the task is cancelled.
 */
package com.jh.jhtool.netwok.callbacks;

/**
 * The outcome of a request, on the main thread. fail's flag is true when the server could not be
 * reached (no network), false when it answered with an error.
 */
public interface ICallBack<T> {
    void success(T obj);

    void fail(String msg, boolean isNetError);
}
