/*
 * Reply to a chosen pay mode; message and payResult are nullable, but the data wrapper is not.
 */
package com.jh.jhpay.bean

/** The answer to a confirmed pay mode: code "0" and the payee code as a Base64 image. */
data class PayOrderInfoBean(val code: String, val message: String?, val data: PayResultData) {
    data class PayResultData(val payResult: String?)
}
