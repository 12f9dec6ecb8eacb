/*
 * Read-only refund record: amount, time and reason are all strings, returned exactly as stored
 * with no formatting.
 */
package com.jh.ordermeal.responses;

/**
 * A dish refund's details, shown by SmartRefundDetailsDialog.
 */
public class RefundDetailBean {
    private String refundAmount;
    private String refundTime;
    private String reason;

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getReason() {
        return reason;
    }
}
