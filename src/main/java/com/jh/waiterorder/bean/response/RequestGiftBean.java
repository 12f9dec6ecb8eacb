/*
 * Groups an activityId with lists of products and coupons, using the shared bean package types
 * rather than the ...Bean1 ones, and unlike GiftBean it carries no amounts. Accessors hand the
 * stored list references straight through, so null stays null.
 */
package com.jh.waiterorder.bean.response;

import com.jh.waiterorder.bean.FullGiftCouponBean;
import com.jh.waiterorder.bean.FullGiftProductsBean;

import java.util.List;

public class RequestGiftBean {

    private List<FullGiftProductsBean> products;
    private List<FullGiftCouponBean> coupons;
    private String activityId;

    public List<FullGiftProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<FullGiftProductsBean> products) {
        this.products = products;
    }

    public List<FullGiftCouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<FullGiftCouponBean> coupons) {
        this.coupons = coupons;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
