/*
 * Read-only gift coupon name and amount, as CouponAdapter1 displays them.
 */
package com.jh.waiterorder.bean.response;

public class FullGiftCouponBean1 {

    private String name;
    private double amount;

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }
}
