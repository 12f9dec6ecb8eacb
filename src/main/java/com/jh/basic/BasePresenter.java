/*
 * attach and detach are package-private, so only classes in com.jh.basic such as BaseActivity can
 * call them. After detach, getView returns null, so callbacks that arrive late must check it.
 */
package com.jh.basic;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** A presenter between a model and a view, attached by BaseActivity for the activity's lifetime. */
public class BasePresenter<M extends IModel, V extends IView> {

    protected M model;
    private V view;

    void attach(M model, V view) {
        this.model = model;
        this.view = view;
    }

    void detach() {
        onViewDestroy();
        view = null;
    }

    public V getView() {
        return view;
    }

    /** The view is being destroyed: stop what would report to it. */
    protected void onViewDestroy() {
    }

    /**
     * Hides the soft keyboard using the edit text's window token, getting the service from the
     * given activity.
     */
    public void hideKeyBoard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
