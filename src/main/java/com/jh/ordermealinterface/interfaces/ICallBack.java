/*
 * Untyped outcome callback: success receives any object, and fail receives a message and a
 * network-error flag.
 */
package com.jh.ordermealinterface.interfaces;

public interface ICallBack {
    void success(Object obj);

    void fail(String msg, boolean isNetError);
}
