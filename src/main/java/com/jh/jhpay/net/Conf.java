/*
 * Builds the payment endpoints by joining the configured base with fixed paths; an order id goes
 * into the query string, and an operation type goes into the path.
 */
package com.jh.jhpay.net;

import com.jh.common.app.application.AddressConfig;

/**
 * The payment component's addresses. The base address is looked up on every call and must end
 * with a slash.
 */
public class Conf {

    private static String getMainUrl() {
        return AddressConfig.getInstance().getAddress("JHPayAddress");
    }

    /**
     * orderId is appended unencoded, so it must already be URL-safe; a null id becomes the text
     * "null".
     */
    public static String getPayModeInfo(String orderId) {
        return getMainUrl() + "pay/api/OrderPay/PayModes?orderId=" + orderId;
    }

    public static String getPayInfo() {
        return getMainUrl() + "pay/api/OrderPay/ScanPay";
    }

    public static String getPayStatus(String orderId) {
        return getMainUrl() + "pay/api/OrderPay/PayStatus?orderId=" + orderId;
    }

    public static String handleOperation(String operationType) {
        return getMainUrl() + "pay/api/OrderPay/Operation/" + operationType;
    }
}
