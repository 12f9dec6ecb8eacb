/*
 * Reads the current store's id, shop id and name from ILoginService by fixed keys. Each call looks
 * the value up again, with no caching or null handling here.
 */
package com.jh.qgp.utils;

import com.jh.common.login.ILoginService;

/** The signed-in store, as the sign-in stand-in (ILoginService) has it. */
public class Utils {

    public static String getStoreId() {
        return ILoginService.getIntance().get("store.id");
    }

    public static String getShopId() {
        return ILoginService.getIntance().get("store.shopId");
    }

    public static String getStoreName() {
        return ILoginService.getIntance().get("store.name");
    }
}
