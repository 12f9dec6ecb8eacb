/*
 * Names the kind of operation that EventBusOrderListRefreshBean carries.
 */
package com.jh.qgp.dto;

public enum OrderOperation {
    CLOSE_ACCOUNT
}
