/*
 * The type parameters tie the presenter to a model and a view of the types it declares. onCreate
 * calls createPresenter first, then createModel and createView in argument order.
 */
package com.jh.basic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An MVP screen: onCreate builds the model, view and presenter through the factory methods and
 * attaches them; the subclass sets its content and calls initView()/handleView() itself. The
 * presenter is detached (onViewDestroy) in onDestroy.
 */
public abstract class BaseActivity<M extends IModel, V extends IView, P extends BasePresenter<M, V>> extends AppCompatActivity {

    protected P presenter;

    public abstract M createModel();

    public abstract V createView();

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void handleView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attach(createModel(), createView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detach runs after super.onDestroy. From then on the presenter's getView returns null.
        presenter.detach();
    }
}
