/*
 * Generic base activity that wires a presenter to its model and view in onCreate and detaches it
 * in onDestroy. Subclasses supply the three factories and the layout. It also owns one lazily
 * built progress dialog, shared by showProgress and hideProgress.
 */
package com.jh.waiterorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.jh.base.BasePresenter;
import com.jh.base.IModel;
import com.jh.base.IView;

/**
 * Base of the waiter-ordering screens of the com.jh.base family. onCreate builds the presenter; the
 * subclass sets its layout and calls initView/handleView itself.
 */
public abstract class BaseActivity<M extends IModel, V extends IView, P extends BasePresenter<M, V>> extends Activity {

    protected P presenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // createModel runs before createView because Java evaluates arguments left to right; a
        // null from createPresenter makes this line throw.
        presenter.attach(createModel(), createView());
    }

    public abstract M createModel();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void initView();

    public abstract void handleView();

    public void showProgress() {
        // Built once and reused, so repeated showProgress calls show the same dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any showing dialog while the window still exists, then detaches the presenter
        // before the activity finishes destroying.
        hideProgress();
        presenter.detach();
        super.onDestroy();
    }
}
