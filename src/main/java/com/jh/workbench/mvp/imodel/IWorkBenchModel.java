/*
 * Data operations for the workbench screen; each takes a shop id and reports its outcome through
 * the supplied callback.
 */
package com.jh.workbench.mvp.imodel;

import com.jh.basic.IModel;
import com.jh.jhtool.netwok.callbacks.ICallBack;

public interface IWorkBenchModel extends IModel {
    void getShopInfo(String shopId, ICallBack mICallBack);
    void getCollectionCode(String shopId, ICallBack mICallBack);
    void getMenuList(String shopId, ICallBack mICallBack);
}
