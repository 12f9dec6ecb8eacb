/*
 * Typed outcome callback that HttpUtil fills by forwarding the network library's callback
 * unchanged.
 */
package com.jh.publicintelligentsupersion.task.callbacks;

/** The outcome of an HttpUtil request, on the main thread; fail's flag: the server was not reached. */
public interface ICallBack<T> {
    void success(T obj);

    void fail(String msg, boolean isNetError);
}
