/*
 * Same shape as GiftBean, except that both the plain and the cumulative tier hold a list of
 * coupons instead of one. The product and coupon types are the ...Bean1 classes from this same
 * package, since they are not imported. Accessors store and return the field references as given,
 * with no validation. Unset amounts read as 0.0 and unset lists as null, so callers must
 * null-check before iterating.
 */
package com.jh.waiterorder.bean.response;

import java.util.List;

public class GiftBean1 {

    private double requiredAmount;
    private double cumulativeRequiredAmount;
    private double remainAmount;
    private String activityId;
    private List<FullGiftProductsBean1> products;
    /**
     * A list here, so an empty list and null are distinct states, and a single GiftBean coupon has
     * to be wrapped in a list to fit.
     */
    private List<FullGiftCouponBean1> coupons;
    private List<FullGiftProductsBean1> cumulativeProducts;
    private List<FullGiftCouponBean1> cumulativeCoupons;

    public List<FullGiftProductsBean1> getProducts() {
        return products;
    }

    public void setProducts(List<FullGiftProductsBean1> products) {
        this.products = products;
    }

    public List<FullGiftProductsBean1> getCumulativeProducts() {
        return cumulativeProducts;
    }

    public void setCumulativeProducts(List<FullGiftProductsBean1> cumulativeProducts) {
        this.cumulativeProducts = cumulativeProducts;
    }

    public List<FullGiftCouponBean1> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<FullGiftCouponBean1> coupons) {
        this.coupons = coupons;
    }

    public List<FullGiftCouponBean1> getCumulativeCoupons() {
        return cumulativeCoupons;
    }

    public void setCumulativeCoupons(List<FullGiftCouponBean1> cumulativeCoupons) {
        this.cumulativeCoupons = cumulativeCoupons;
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
}
