/*
 * Shaped for JSON parsing; message may be null, while data, its operations and its stateName are
 * declared non-null.
 */
package com.jh.jhpay.bean

import com.jh.qgp.dto.OperationsBean

/** The answer to an order operation: the order's new state and the operations it now offers. */
data class OperationResponseBean(val isSuccess: Boolean, val message: String?, val data: OperationData) {
    data class OperationData(val operations: List<OperationsBean>, val stateName: String)
}
