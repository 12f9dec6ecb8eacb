/*
 * Immutable settlement figures; only the payable amount is derived.
 */
package com.jh.waiterorder.bean;

/**
 * Settlement of the order being confirmed.
 */
public class Data {

    private int productCount;
    private double productAmount;
    private double surchargeAmount;
    private double discountAmount;

    public Data(int productCount, double productAmount, double surchargeAmount, double discountAmount) {
        this.productCount = productCount;
        this.productAmount = productAmount;
        this.surchargeAmount = surchargeAmount;
        this.discountAmount = discountAmount;
    }

    public int getProductCount() {
        return productCount;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public double getSurchargeAmount() {
        return surchargeAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Never negative. For example, dishes 50, surcharge 6 and discount 60 give max(0, −4) = 0,
     * while a discount of 20 gives 36.
     */
    public double getRealAmount() {
        return Math.max(0, productAmount + surchargeAmount - discountAmount);
    }
}
