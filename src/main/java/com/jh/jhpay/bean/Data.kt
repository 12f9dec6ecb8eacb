package com.jh.jhpay.bean

/** One pay mode of an order: 10 WeChat, 20 Alipay. */
data class Data(val paymentMode: Int, val name: String)
