/*
 * Model contract: fetch the dish list, and send cart rows as IsCanSureOrderBean for validation;
 * each answer arrives through its callback.
 */
package com.jh.waiterorder.mvp.imodel;

import com.jh.base.IModel;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.waiterorder.bean.request.IsCanSureOrderBean;

import java.util.List;

public interface MealShopListModel extends IModel {

    void getMealShopList(ICallBack mICallBack);

    void isCanSureOrder(List<IsCanSureOrderBean> mList, ICallBack mICallBack);
}
