package com.jh.jhpay.bean

/** An order's pay status: 0 waiting, 10 paying, 20 paid, any other value refunded. */
data class PayStatusBean(val paymentState: Int)
