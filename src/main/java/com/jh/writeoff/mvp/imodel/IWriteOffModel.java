package com.jh.writeoff.mvp.imodel;

import com.jh.basic.IModel;
import com.jh.jhtool.netwok.callbacks.ICallBack;

/**
 * Model that redeems one write-off code; results arrive through callBack.
 */
public interface IWriteOffModel extends IModel {

    /**
     * 处理核销
     *
     * @param code     核销码
     * @param callBack 回调
     */
    void handleWriteOff(String code, ICallBack callBack);

}
