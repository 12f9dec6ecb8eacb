/*
 * attach stores the model and the view. detach runs the onViewDestroy hook, which is empty here,
 * so subclasses can stop their work.
 */
package com.jh.base;

/**
 * Presenter of the com.jh.base family: the activity hands it the model and the view on create and
 * detaches it on destroy.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> {

    protected M model;
    private V view;

    public void attach(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void detach() {
        onViewDestroy();
    }

    protected void onViewDestroy() {
    }
}
