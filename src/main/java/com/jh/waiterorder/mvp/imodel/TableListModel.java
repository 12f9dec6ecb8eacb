/*
 * Model contract: fetch the tables, and release several at once by sending their ids in a
 * BatchReleaseTableIdsBean.
 */
package com.jh.waiterorder.mvp.imodel;

import com.jh.base.IModel;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.waiterorder.bean.request.BatchReleaseTableIdsBean;

public interface TableListModel extends IModel {

    void getTableList(ICallBack callBack);

    void batchReleaseTableIds(BatchReleaseTableIdsBean batchReleaseTableIdsBean, ICallBack callBack);
}
