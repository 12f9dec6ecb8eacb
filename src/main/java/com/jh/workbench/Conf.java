/*
 * Builds the workbench request URLs by looking up configured base addresses by key in
 * AddressConfig and appending fixed API paths. Paths are joined straight onto the base with no
 * separator added. The order statistics URL also carries the store id from Utils as a query value.
 */
package com.jh.workbench;

import com.jh.common.app.application.AddressConfig;
import com.jh.qgp.utils.Utils;

public class Conf {

    private static String getMainUrl() {
        return AddressConfig.getInstance().getAddress("ShopGoodsAddress");

    }

    public static String getShopH5Address() {
        return AddressConfig.getInstance().getAddress("ShopH5Address");
    }

    public static String getH5Address(){
        return AddressConfig.getInstance().getAddress("ChefCyMobileAddress");
    }

    private static String getRestaurantUrl() {
        return AddressConfig.getInstance().getAddress("NewRestaurantOrderMeal");
    }

    /**
     * 获取商家售卖定额信息
     */
    public static String getOrderStatisticsUrl() {
        return getMainUrl() + "oap/api/OrderManage/GetOrderStatistics?storeId=" + Utils.getStoreId();
    }

    /**
     * 获取收款码
     */
    public static String getCollectionCode() {
        return getRestaurantUrl() + "fms/api/BaseSettings/SelfBillQrCode";
    }

    public static String getMenu() {
        return getMainUrl() + "api/app/cymenus";
    }
}
