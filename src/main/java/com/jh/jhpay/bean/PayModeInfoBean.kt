package com.jh.jhpay.bean

/** An order's pay modes and the price to collect. */
data class PayModeInfoBean(val data: List<Data>, val price: String)
