/*
 * Builds every order-management address from a base that is read again on each call, so a changed
 * ShopGoodsAddress takes effect at once. It also supplies request settings built from
 * OutMoudleRequestModel's current token. Each builder only appends path segments and puts any id
 * into the path. For orderId "42", comlpeteOrder gives the base plus
 * "oap/api/OrderManage/42/Complete".
 */
package com.jh.ordermeal.utils;

import com.jh.common.app.application.AddressConfig;
import com.jh.jhtool.netwok.JHRequestSettingParam;
import com.jh.ordermeal.mvp.OutMoudleRequestModel;
import com.jh.qgp.net.SetRequestHeaderHelper;

/**
 * Order management addresses, joined to the shop goods base (which ends with "/").
 */
public class HttpUtils {

    private static String getOrderManageUrl() {
        return AddressConfig.getInstance().getAddress("ShopGoodsAddress") + "oap/api/OrderManage";
    }

    /** The settings of the calls that fetch no token first: the one OutMoudleRequestModel renewed. */
    public static JHRequestSettingParam getJHRequestSetting() {
        // The token is read on every call, so settings built earlier keep the token they were
        // built with.
        return SetRequestHeaderHelper.getJHRequestSetting(OutMoudleRequestModel.getToken());
    }

    public static String getOrderList() {
        return getOrderManageUrl();
    }

    public static String getOrderDetails(String orderId) {
        return getOrderManageUrl() + "/" + orderId;
    }

    /**
     * operationType becomes the last path segment as given.
     */
    public static String handleOperation(String operationType) {
        return getOrderManageUrl() + "/Operation/" + operationType;
    }

    /**
     * The path puts itemId before itemType, the reverse of the parameter order: itemType "A" with
     * itemId "7" gives "/Items/7/A".
     */
    public static String handleFoodOperation(String itemType, String itemId) {
        return getOrderManageUrl() + "/Items/" + itemId + "/" + itemType;
    }

    public static String markOrder() {
        return getOrderManageUrl() + "/Remark";
    }

    public static String printTicket() {
        return getOrderManageUrl() + "/Print";
    }

    public static String comlpeteOrder(String orderId) {
        return getOrderManageUrl() + "/" + orderId + "/Complete";
    }

    public static String discardOrder(String orderId) {
        return getOrderManageUrl() + "/" + orderId + "/Discard";
    }

    public static String cancelOrder(String orderId) {
        return getOrderManageUrl() + "/" + orderId + "/Cancel";
    }

    public static String receiveOrder(String orderId) {
        return getOrderManageUrl() + "/" + orderId + "/Receive";
    }

    public static String getBatchReceiveAddDish() {
        return getOrderManageUrl() + "/AddDish/BatchReceive";
    }

    public static String getBatchRejectAddDish() {
        return getOrderManageUrl() + "/AddDish/BatchReject";
    }

    /**
     * Single add-dish actions take a sub-order id, not an order id, as their path segment.
     */
    public static String getReceiveAddDish(String subOrderId) {
        return getOrderManageUrl() + "/AddDish/" + subOrderId + "/Receive";
    }

    public static String getRejectAddDish(String subOrderId) {
        return getOrderManageUrl() + "/AddDish/" + subOrderId + "/Reject";
    }
}
