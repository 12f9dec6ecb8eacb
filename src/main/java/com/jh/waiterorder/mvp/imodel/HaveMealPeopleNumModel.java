/*
 * Model contract with one call that sends a table id and reports through the callback.
 */
package com.jh.waiterorder.mvp.imodel;

import com.jh.base.IModel;
import com.jh.jhtool.netwok.callbacks.ICallBack;

public interface HaveMealPeopleNumModel extends IModel {

    void selectTableId(String tableId, ICallBack mICallBack);
}
