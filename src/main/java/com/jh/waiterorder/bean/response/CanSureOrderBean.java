/*
 * Read-only result row. productId and skuId match it to a cart row, and failureReason accompanies
 * a false effective flag.
 */
package com.jh.waiterorder.bean.response;

/**
 * The server's verdict on one cart row.
 */
public class CanSureOrderBean {

    private String productId;
    private String skuId;
    private boolean effective;
    private String failureReason;

    public String getProductId() {
        return productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public boolean isEffective() {
        return effective;
    }

    public String getFailureReason() {
        return failureReason;
    }
}
