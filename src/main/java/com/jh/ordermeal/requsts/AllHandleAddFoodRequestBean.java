package com.jh.ordermeal.requsts;

/**
 * Body of the batch accept or reject of added dishes; nothing in the app fills one yet.
 */
public class AllHandleAddFoodRequestBean {
}
