/*
 * Builds request URLs for two services by adding a fixed path to a base address that AddressConfig
 * returns for a named key. Each public method calls one of the two private getters on every call,
 * so a change to the configured address shows up in the next URL built. Most restaurant paths
 * start with "/", while the main address paths and the three sign paths do not. The joined URL
 * therefore depends on how each configured base ends.
 */
package com.jh.net;

import com.jh.common.app.application.AddressConfig;

/**
 * @Description HttpUrl 请求地址url
 */
public class HttpUrl {
    /**
     * Base for the table, product, settings and sign endpoints, looked up under the
     * "NewRestaurantOrderMeal" key.
     */
    private static String getNewRestaurantAddress() {
        return AddressConfig.getInstance().getAddress("NewRestaurantOrderMeal");
    }

    /**
     * Base for the order, coupon, SMS, activity and store endpoints, looked up under the
     * "ShopGoodsAddress" key.
     */
    private static String getMainUrl() {
        return AddressConfig.getInstance().getAddress("ShopGoodsAddress");
    }

    /**
     * @Description 获取新版餐饮清台管理桌位列表
     */
    public static String getTableList() {
        return getNewRestaurantAddress() + "/fms/api/PositionManage/Get";
    }
    /**
     *选择座位
     */
    public static String selectTableId(String id){
        // The id becomes its own path segment, so an id of "12" gives
        // ".../fms/api/PositionManage/12/select".
        return getNewRestaurantAddress() + "/fms/api/PositionManage/" + id+"/select";
    }
    /**
     * @Description 批量释放座位
     */
    public static String batchReleseTableIds() {
        return getNewRestaurantAddress() + "/fms/api/PositionManage/BatchRelease";
    }

    /**
     * 获取附加费接口
     */
    public static String getSurcharge() {
        return getNewRestaurantAddress() + "/fms/api/BaseSettings";
    }

    /**
     * @Description 获取预约期限时间间隔
     */
    public static String getTimeOfAppointmentUrl(){
        return getNewRestaurantAddress() + "/fms/api/BookingSetting";
    }

    public static String getMealShopList(){
        return getNewRestaurantAddress() + "/pms/api/Products";
    }

    public static String getMealShopListSearch(String keyWord){
        // The keyword is added to the query exactly as given, so any URL encoding must be done by
        // the caller.
        return getNewRestaurantAddress() + "/pms/api/Products/Search?key=" + keyWord;
    }

    public static String isCanSureOrder(){
        return getNewRestaurantAddress() + "/pms/api/Products/Validation";
    }

    public static String sureOrder(){
        return getMainUrl() + "oap/api/OrderManage";
    }

    public static String getClosingMode(){
        return getNewRestaurantAddress() + "/fms/api/BaseSettings/ClosingMode";
    }

    /**
     * @Description 获取加载优惠券列表信息
     */
    public static String getCouponInfoUrl(){
        return getMainUrl() + "oap/api/OrderManage/Discounts";
    }

    /**
     * 获取短信验证码
     */
    public static String getSmsCode(String phoneNum) {
        // The phone number is appended unchanged as the mobile query value.
        return getMainUrl() + "oap/api/Orders/SendMessage?mobile=" + phoneNum;
    }

    public static String getTip() {
        return getMainUrl() + "mms/api/activity/description";
    }

    public static String getSignInfo(String isCancel) {
        // Unlike the other restaurant paths, this one has no leading slash. The base must end with
        // "/" for the path to join correctly, which also holds for the next two methods.
        return getNewRestaurantAddress() + "fms/api/Merchant/Sign?type=" + isCancel;
    }

    public static String getSignSuccessInfo(String isClose){
        return getNewRestaurantAddress() + "fms/api/Merchant/Sign/SuccessInfo?type=" + isClose;
    }

    public static String applySign(){
        return getNewRestaurantAddress() + "fms/api/Merchant/Sign";
    }

    public static String getShopIdByStoreId(String storeId) {
        // The store id is added unchanged as the storeId query parameter.
        return getMainUrl() + "api/Store/GetShopIdByStoreId?storeId=" + storeId;
    }
}
