/*
 * Sends a code to the model and routes the answer to the view, a result to handleWriteOff and a
 * failure to showToast. Both callbacks return early once isDestroy is set, because a reply can
 * arrive after the screen is gone.
 */
package com.jh.writeoff.mvp.presenterimpl;

import com.jh.basic.BasePresenter;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.writeoff.bean.WriteOffResultBean;
import com.jh.writeoff.mvp.imodel.IWriteOffModel;
import com.jh.writeoff.mvp.iview.IWriteOffView;

/**
 * Presenter for the write-off screen. No result reaches the view after onViewDestroy.
 */
public class WriteOffPresenterImpl extends BasePresenter<IWriteOffModel, IWriteOffView> {
    private boolean isDestroy = false;

    @Override
    protected void onViewDestroy() {
        isDestroy = true;
        // The model may not exist yet, so the cancel is guarded; isDestroy still covers replies
        // already on their way.
        if (model != null) {
            model.cancelRequest();
        }
    }

    /**
     * 核销
     */
    public void handleWriteOff(String code) {
        model.handleWriteOff(code, new ICallBack<WriteOffResultBean>() {
            @Override
            public void success(WriteOffResultBean bean) {
                if (isDestroy) {
                    return;
                }
                getView().handleWriteOff(bean);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (isDestroy) {
                    return;
                }
                getView().showToast(errMsg);
            }
        });
    }
}
