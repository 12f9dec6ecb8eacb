/*
 * Immutable row of product, sku, count and unit price. It has no getters, and its fields are set
 * only through the constructor.
 */
package com.jh.waiterorder.bean.request;

/**
 * One cart row sent for validation and with the order.
 */
public class IsCanSureOrderBean {

    private String productId;
    private String skuId;
    private int num;
    private double price;

    public IsCanSureOrderBean(String productId, String skuId, int num, double price) {
        this.productId = productId;
        this.skuId = skuId;
        this.num = num;
        this.price = price;
    }
}
