/*
 * Holds, for one activityId, two parallel sets of values: requiredAmount with its products and one
 * coupon, and cumulativeRequiredAmount with its own products and one coupon, plus a remainAmount.
 * Every accessor reads or writes one field directly. There are no checks and no defaults beyond
 * Java's, which are 0.0 for the amounts and null for the rest. Nothing is copied, so a caller that
 * changes a list it got from getProducts changes the bean's own list too.
 */
package com.jh.waiterorder.bean.response;

import com.jh.waiterorder.bean.FullGiftCouponBean;
import com.jh.waiterorder.bean.FullGiftProductsBean;

import java.util.List;

public class GiftBean {

    /**
     * Amounts are binary doubles, so values such as 0.1 are not exact; compare them with a
     * tolerance rather than ==.
     */
    private double requiredAmount;
    private double cumulativeRequiredAmount;
    private double remainAmount;
    private String activityId;
    private List<FullGiftProductsBean> products;
    /**
     * Unlike GiftBean1, each tier carries at most one coupon object rather than a list.
     */
    private FullGiftCouponBean coupon;
    private List<FullGiftProductsBean> cumulativeProducts;
    private FullGiftCouponBean cumulativeCoupon;

    public double getCumulativeRequiredAmount() {
        return cumulativeRequiredAmount;
    }

    public void setCumulativeRequiredAmount(double cumulativeRequiredAmount) {
        this.cumulativeRequiredAmount = cumulativeRequiredAmount;
    }

    public double getRequiredAmount() {
        return requiredAmount;
    }

    public void setRequiredAmount(double requiredAmount) {
        this.requiredAmount = requiredAmount;
    }

    public List<FullGiftProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<FullGiftProductsBean> products) {
        this.products = products;
    }

    public FullGiftCouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(FullGiftCouponBean coupon) {
        this.coupon = coupon;
    }

    public List<FullGiftProductsBean> getCumulativeProducts() {
        return cumulativeProducts;
    }

    public void setCumulativeProducts(List<FullGiftProductsBean> cumulativeProducts) {
        this.cumulativeProducts = cumulativeProducts;
    }

    public FullGiftCouponBean getCumulativeCoupon() {
        return cumulativeCoupon;
    }

    public void setCumulativeCoupon(FullGiftCouponBean cumulativeCoupon) {
        this.cumulativeCoupon = cumulativeCoupon;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public double getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(double remainAmount) {
        this.remainAmount = remainAmount;
    }
}
