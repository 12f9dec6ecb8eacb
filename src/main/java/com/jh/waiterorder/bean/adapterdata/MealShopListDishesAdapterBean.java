/*
 * Menu row built by HandleMealShopListAdapterData. Every field except cartNum is fixed at
 * construction, so a changed dish needs a new row.
 */
package com.jh.waiterorder.bean.adapterdata;

/**
 * A menu row: the dish and how many of it the table's cart holds.
 */
public class MealShopListDishesAdapterBean {

    private String productId;
    private String skuId;
    private String name;
    private String skuName;
    /**
     * Either the list price or the order's recorded price, as chosen in
     * HandleMealShopListAdapterData.
     */
    private double price;
    private int stock;
    /**
     * Starts as CartDbManger's getNum result. It is the only field with a setter, so the count can
     * follow cart changes in place.
     */
    private int cartNum;

    public MealShopListDishesAdapterBean(String productId, String skuId, String name, String skuName, double price, int stock, int cartNum) {
        this.productId = productId;
        this.skuId = skuId;
        this.name = name;
        this.skuName = skuName;
        this.price = price;
        this.stock = stock;
        this.cartNum = cartNum;
    }

    public String getProductId() {
        return productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getName() {
        return name;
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

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }
}
