/*
 * OrderManagerDishesAdapter shows each as its name, " x" and count: "Rice" and 2 give "Rice x2".
 */
package com.jh.ordermeal.responses;

/**
 * One dish line of the compact order row.
 */
public class FoodInfoItemBean {
    private String productName;
    private int count;

    public String getProductName() {
        return productName;
    }

    public int getCount() {
        return count;
    }
}
