/*
 * Callbacks through which results reach the confirm-order screen: settlement data, an adapter for
 * the dishes list, contact and fee values, coupon results tagged with the requestCode that asked
 * for them, and an SMS-code notice.
 */
package com.jh.waiterorder.mvp.iview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.base.IView;
import com.jh.waiterorder.bean.AllCouponBean;
import com.jh.waiterorder.bean.Data;

public interface ConfirmOrderView extends IView {

    public void getShopSettlementModel(Data mSettlement);

    public void getEffectiveDishesAdapter(BaseQuickAdapter mEffectiveDishesAdapter);

    public void getOtherData(String kfPhone, double packingCharge, double deliveryFee,
                             int deliveryType, double lessThanAmount);

    public void handleCouponInfo(AllCouponBean bean, int requestCode);

    public void handleSmsCode();

}
