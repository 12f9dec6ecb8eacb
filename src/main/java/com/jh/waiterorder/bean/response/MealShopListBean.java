/*
 * Read-only dish record. HandleMealShopListAdapterData looks up its recorded price under
 * "id/skuId" and copies the other fields into a menu row.
 */
package com.jh.waiterorder.bean.response;

/**
 * One dish of the menu as the server lists it.
 */
public class MealShopListBean {

    private String id;
    private String name;
    private String skuId;
    private String skuName;
    private double price;
    private int stock;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public double getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }
}
