/*
 * Scans added-dish sub-orders for one in a given state and stops at the first match.
 */
package com.jh.ordermeal.utils;

import com.jh.ordermeal.responses.OrderListBean;

import java.util.List;

public class Utils {

    /** Whether any added-dish sub-order is in the given state ("0": waiting to be accepted). */
    public static boolean isAddFood(List<OrderListBean.ItemsBean.SubOrderAddDishsBean1> subOrders, String state) {
        // An empty list gives false. With states "1" then "0" and state "0", the loop returns true
        // on the second entry.
        for (OrderListBean.ItemsBean.SubOrderAddDishsBean1 subOrder : subOrders) {
            if (state.equals(subOrder.getOrderState())) {
                return true;
            }
        }
        return false;
    }
}
