/*
 * Mutable holder filled through setters and read by CouponGoodsAdapter1 on each bind. Fields stay
 * null, 0 or false until set, so an unset count shows as "x 0" and an unset row is faded.
 */
package com.jh.waiterorder.bean.adapterdata;

/**
 * A gift product as CouponGoodsAdapter1 shows it.
 */
public class CouponGoodsAdapterBean {
    private String productId;
    private String productName;
    private int count;
    private double price;
    private String skuId;
    private String skuName;
    private String productPicture;
    /**
     * False makes the adapter draw the row at half opacity.
     */
    private boolean enabled;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public void setProductPicture(String productPicture) {
        this.productPicture = productPicture;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
