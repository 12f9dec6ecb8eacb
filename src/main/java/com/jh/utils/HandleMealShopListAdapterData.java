package com.jh.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Prices of the dishes of an order being shown are kept here, so a dish added to that order keeps
 * the price it was ordered at.
 */
public class HandleMealShopListAdapterData {

    private static final Map<String, String> orderGoodsPrice = new HashMap<>();

    public static void clearOrderGoodsInfo() {
        orderGoodsPrice.clear();
    }

    public static void handleOrderGoodsInfo(String productId, String skuId, String price) {
        orderGoodsPrice.put(productId + "/" + skuId, price);
    }
}
