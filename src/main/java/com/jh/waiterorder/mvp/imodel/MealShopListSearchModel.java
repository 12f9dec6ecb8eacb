/*
 * Contract for a shop-list keyword search and an order-eligibility check, built on the
 * com.jh.basic IModel. Its callbacks are typed: the search yields a raw String and the check
 * yields a list of CanSureOrderBean.
 */
package com.jh.waiterorder.mvp.imodel;

import com.jh.basic.IModel;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.waiterorder.bean.request.IsCanSureOrderBean;
import com.jh.waiterorder.bean.response.CanSureOrderBean;

import java.util.List;

public interface MealShopListSearchModel extends IModel {

    public void getMealShopListSearch(String key, ICallBack<String> mICallBack);
    public void isCanSureOrder(List<IsCanSureOrderBean> mList, ICallBack<List<CanSureOrderBean>> mICallBack);
}
