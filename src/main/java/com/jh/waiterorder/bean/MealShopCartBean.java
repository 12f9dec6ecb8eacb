/*
 * Mutable cart row filled through setters. Price is kept as text, and ConfirmOrderPresenterImpl
 * parses it with Double.parseDouble to multiply it by num. It must therefore hold a number.
 */
package com.jh.waiterorder.bean;

/**
 * One cart row of a table: a dish (product and sku) with its count. failure_reason is set when the
 * server's validation refuses the row.
 */
public class MealShopCartBean {

    private String productId;
    private String skuId;
    private String shopInfo;
    private String sku;
    private String flavor;
    /**
     * Unit price as text; for example, "12.5" with num 2 adds 25.0 to the settlement amount.
     */
    private String price;
    /**
     * Summed across rows into the settlement's product count.
     */
    private int num;
    private String failure_reason;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(String shopInfo) {
        this.shopInfo = shopInfo;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getFlavor() {
        return flavor;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getFailure_reason() {
        return failure_reason;
    }

    public void setFailure_reason(String failure_reason) {
        this.failure_reason = failure_reason;
    }
}
