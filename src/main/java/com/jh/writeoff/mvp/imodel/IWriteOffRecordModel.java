/*
 * Contract for the record model: fetch one page of write-off records, or cancel a list of codes,
 * each answering through an ICallBack.
 */
package com.jh.writeoff.mvp.imodel;

import com.jh.basic.IModel;
import com.jh.jhtool.netwok.callbacks.ICallBack;

import java.util.List;

public interface IWriteOffRecordModel extends IModel {

    /**
     * 获取核销记录
     */
    void handleWriteOffRecord(int pageSize, int page, ICallBack callBack);

    /**
     * 取消核销
     *
     * @param codes    核销码
     */
    void cancelWriteOffCode(List<String> codes, ICallBack callBack);

}
