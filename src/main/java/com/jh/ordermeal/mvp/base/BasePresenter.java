/*
 * Generic holder of a single view reference; attaching again replaces the previous view.
 */
package com.jh.ordermeal.mvp.base;

/**
 * Holds the view between attachView and detachView; requests that answer after the detach see no
 * view.
 */
public class BasePresenter<V extends IView> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isAttachView() {
        return mView != null;
    }

    /**
     * Null before attachView and after detachView, so callers check isAttachView or null first.
     */
    public V getView() {
        return mView;
    }
}
