/*
 * Loads record pages and cancels codes through the model, returning the results to the view. As in
 * WriteOffPresenterImpl, every callback first checks isDestroy, which onViewDestroy sets while
 * also cancelling the request. A failed page load calls handleWriteOffRecord with null before the
 * toast, so the view can stop its refresh animation and roll back its page counter. A failed
 * cancel only shows a toast and leaves the row unchanged.
 */
package com.jh.writeoff.mvp.presenterimpl;

import com.jh.basic.BasePresenter;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.qgp.dto.ResponseBean;
import com.jh.writeoff.bean.WriteOffRecordBean;
import com.jh.writeoff.mvp.imodel.IWriteOffRecordModel;
import com.jh.writeoff.mvp.iview.IWriteOffRecordView;

import java.util.List;

/**
 * Presenter for the write-off records. No result reaches the view after onViewDestroy.
 */
public class WriteOffRecordPresenterImpl extends BasePresenter<IWriteOffRecordModel, IWriteOffRecordView> {
    private boolean isDestroy = false;

    @Override
    protected void onViewDestroy() {
        isDestroy = true;
        if (model != null) {
            model.cancelRequest();
        }
    }

    /**
     * 获取核销记录
     */
    public void getWriteOffRecord(int pageSize, int page) {
        model.handleWriteOffRecord(pageSize, page, new ICallBack<WriteOffRecordBean>() {
            @Override
            public void success(WriteOffRecordBean bean) {
                if (isDestroy) {
                    return;
                }
                getView().handleWriteOffRecord(bean);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (isDestroy) {
                    return;
                }
                // Null marks a failed page; without this call the pull-to-refresh spinner would
                // keep running.
                getView().handleWriteOffRecord(null);
                getView().showToast(errMsg);
            }
        });
    }

    /**
     * 取消核销; position is the record's row, handed back to the view on success.
     */
    public void cancelWriteOff(List<String> codes, final int position) {
        model.cancelWriteOffCode(codes, new ICallBack<ResponseBean>() {
            @Override
            public void success(ResponseBean bean) {
                if (isDestroy) {
                    return;
                }
                // The row is identified by the position given at call time, not by its codes.
                getView().handleCancelWriteOff(position);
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
