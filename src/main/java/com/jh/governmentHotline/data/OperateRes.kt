package com.jh.governmentHotline.data

/**
 * The reply of an operation on a report (assign, accept).
 */
data class OperateRes(var Message: String?, var IsSuccess: Boolean)
