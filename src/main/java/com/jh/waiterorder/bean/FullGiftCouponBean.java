/*
 * Empty class with no state; instances carry no data.
 */
package com.jh.waiterorder.bean;

public class FullGiftCouponBean {
}
