/*
 * Builds menu rows from the server's dish list. Each row's price comes from the order prices
 * recorded here when an orderId is given, and from the list otherwise. Each row also carries the
 * table's count from CartDbManger. The price map is static and shared, so clearOrderGoodsInfo must
 * run before handleOrderGoodsInfo records a new order's prices.
 */
package com.jh.utils;

import android.content.Context;

import com.jh.db.CartDbManger;
import com.jh.waiterorder.bean.adapterdata.MealShopListDishesAdapterBean;
import com.jh.waiterorder.bean.response.MealShopListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the server's dishes into menu rows. Prices of the dishes of an order being shown are kept
 * here, so a dish added to that order keeps the price it was ordered at.
 */
public class HandleMealShopListAdapterData {

    /**
     * Keyed as "productId/skuId"; a second put for the same dish overwrites the earlier price.
     */
    private static final Map<String, String> orderGoodsPrice = new HashMap<>();

    public static void clearOrderGoodsInfo() {
        orderGoodsPrice.clear();
    }

    public static void handleOrderGoodsInfo(String productId, String skuId, String price) {
        orderGoodsPrice.put(productId + "/" + skuId, price);
    }

    public static List<MealShopListDishesAdapterBean> getAdapterData(List<MealShopListBean> list, String tableId, String orderId, Context context) {
        List<MealShopListDishesAdapterBean> data = new ArrayList<>();
        if (list == null) {
            return data;
        }
        CartDbManger cart = CartDbManger.getInstance(context);
        for (MealShopListBean bean : list) {
            double price = bean.getPrice();
            String orderPrice = orderGoodsPrice.get(bean.getId() + "/" + bean.getSkuId());
            // A recorded price counts only with a non-empty orderId. For example, list price 18.0
            // and recorded "16.5" give 16.5 for an order and 18.0 without one. A recorded string
            // that is not a number makes parseDouble throw.
            if (orderId != null && !orderId.isEmpty() && orderPrice != null) {
                price = Double.parseDouble(orderPrice);
            }
            data.add(new MealShopListDishesAdapterBean(bean.getId(), bean.getSkuId(), bean.getName(), bean.getSkuName(), price,
                    bean.getStock(), cart.getNum(tableId, bean.getId(), bean.getSkuId(), null)));
        }
        return data;
    }
}
