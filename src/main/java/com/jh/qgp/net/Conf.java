/*
 * Builds endpoint URLs by appending fixed paths to base addresses. The bases are looked up in
 * AddressConfig on every call, not cached here, and are expected to end with a slash.
 */
package com.jh.qgp.net;

import com.jh.common.app.application.AddressConfig;

/**
 * The mall's addresses: the API on the shop goods base, the checkout page on the shop H5 base
 * (both end with "/").
 */
public class Conf {

    private static String getMainUrl() {
        return AddressConfig.getInstance().getAddress("ShopGoodsAddress");
    }

    public static String getH5MainUrl() {
        return AddressConfig.getInstance().getAddress("ShopH5Address");
    }

    public static String addCartGoods() {
        return getMainUrl() + "oap/api/ShoppingCart";
    }

    public static String getProductDetailsUrl(String productId, String skuId) {
        // A null skuId becomes an empty query value, so product P1 with no sku gives
        // oap/api/Product/P1?skuId= after the base. Ids are appended as given, so they must not
        // need URL encoding.
        return getMainUrl() + "oap/api/Product/" + productId + "?skuId=" + (skuId == null ? "" : skuId);
    }

    public static String checkPro() {
        return getMainUrl() + "oap/api/Orders/CheckProducts";
    }

    /**
     * skuId gets the same null handling; number is the quantity, so 2 yields &number=2.
     */
    public static String getRealPromotionInfo(String productId, String skuId, int number) {
        return getMainUrl() + "oap/api/Promotion/Real?productId=" + productId + "&skuId=" + (skuId == null ? "" : skuId)
                + "&number=" + number;
    }
}
