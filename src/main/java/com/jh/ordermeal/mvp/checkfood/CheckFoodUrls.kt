/*
 * Top-level functions that build request URLs from HttpUtils paths. Only the search key is
 * URL-encoded, as UTF-8: ORDER_LIST("a b", 20, 1, 0, 3, 0) appends
 * ?Page=1&Limit=20&Type=3&SearchText=a+b&State=0&PaymentState=0.
 */
package com.jh.ordermeal.mvp.checkfood

import com.jh.ordermeal.utils.HttpUtils
import java.net.URLEncoder

// The check-food orders are the same orders as order management's, on the same endpoints.

fun ORDER_LIST(key: String, limit: Int, page: Int, state: Int, type: Int, paymentState: Int): String =
    HttpUtils.getOrderList() + "?Page=$page&Limit=$limit&Type=$type&SearchText=${URLEncoder.encode(key, "UTF-8")}&State=$state&PaymentState=$paymentState"

fun ORDER_DETAILS(orderId: String, orderType: Int): String =
    HttpUtils.getOrderDetails(orderId) + "?orderType=$orderType"

fun HANDLE_OPERATION(operationType: String?): String = HttpUtils.handleOperation(operationType)
