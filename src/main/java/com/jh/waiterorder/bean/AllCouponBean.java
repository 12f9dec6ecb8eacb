/*
 * Read-only container for the coupon list and one gift activity.
 */
package com.jh.waiterorder.bean;

import com.jh.waiterorder.bean.response.GiftBean1;

import java.util.List;

/**
 * Discounts the server offers for an order: coupons that lower the amount and the gift activity.
 */
public class AllCouponBean {

    private List<CouponBean> coupons;
    private GiftBean1 gift;

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public GiftBean1 getGift() {
        return gift;
    }

    /**
     * One selectable coupon. ConfirmOrderPresenterImpl sends its id with the order request and
     * uses its amount as the settlement discount.
     */
    public static class CouponBean {
        private String id;
        private String name;
        private double amount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getAmount() {
            return amount;
        }
    }
}
