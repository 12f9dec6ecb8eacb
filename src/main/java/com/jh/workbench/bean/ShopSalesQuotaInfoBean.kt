package com.jh.workbench.bean

/**
 * The store's order statistics: total sales (a decimal number as text) and the order count.
 */
data class ShopSalesQuotaInfoBean(
    val totalAmount: String?,
    val totalCount: Int
)
