/*
 * Holds, in one place, the single component-name string for the order-meal module.
 */
package com.jh.ordermealinterface.contstants;

public class OrderMealContstants {
    public static final String ORDER_MEAL_COMPONENT_NAME = "ordermeal";
}
