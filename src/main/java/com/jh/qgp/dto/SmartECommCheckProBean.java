/*
 * Write-only request item. Setters fill one product line, with quantity as an int and prices as
 * strings passed on unchanged. It goes into the checkout check, whose answer SmartResponseBean
 * describes item by item using the same id and skuId.
 */
package com.jh.qgp.dto;

/** One product of a checkout check. */
public class SmartECommCheckProBean {
    private int activityType;
    private String appId;
    private String discountPrice;
    private String id;
    private String name;
    private int number;
    private String price;
    private String skuId;

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
