/*
 * Order request that ConfirmOrderPresenterImpl builds once in init and keeps updating. Setters
 * change the diner count, coupon, contact and remark, and products are replaced whenever the cart
 * changes. The same instance is sent for the coupon lookup and for placing the order, so its
 * fields at send time are what the server receives.
 */
package com.jh.waiterorder.bean.request;

import java.util.List;

public class ConfirmOrderRequestBean {

    private String storeId;
    private String tableId;
    private String tableName;
    private String peopleNum;
    private String orderId;
    private int dineWay;
    private String mobile;
    private String smsCode;
    private String couponId;
    private String remark;
    private List<IsCanSureOrderBean> products;

    /**
     * mobile, smsCode, couponId and remark start null until their setters run.
     */
    public ConfirmOrderRequestBean(String storeId, String tableId, String tableName, String peopleNum, String orderId, int dineWay, List<IsCanSureOrderBean> products) {
        this.storeId = storeId;
        this.tableId = tableId;
        this.tableName = tableName;
        this.peopleNum = peopleNum;
        this.orderId = orderId;
        this.dineWay = dineWay;
        this.products = products;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Passing null removes a previously chosen coupon.
     */
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setProducts(List<IsCanSureOrderBean> products) {
        this.products = products;
    }
}
