/*
 * Read-only gift product. Its fields match CouponGoodsAdapterBean's, but that class's enabled flag
 * has no counterpart here. A row built from this record needs enabled set on its own, or it shows
 * faded.
 */
package com.jh.waiterorder.bean.response;

public class FullGiftProductsBean1 {

    private String productId;
    private String productName;
    private int count;
    private double price;
    private String skuId;
    private String skuName;
    private String productPicture;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getCount() {
        return count;
    }

    public double getPrice() {
        return price;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getProductPicture() {
        return productPicture;
    }
}
