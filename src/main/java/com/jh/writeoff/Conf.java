/*
 * Builds the request URLs for write-off, cancel, the record list, record export and the collection
 * QR code. Each one appends a fixed API path to a base address that AddressConfig looks up by key.
 * The lookup runs again on every call.
 */
package com.jh.writeoff;

import com.jh.common.app.application.AddressConfig;
import com.jh.qgp.utils.Utils;
import com.jh.system.application.AppSystem;

public class Conf {

    private static String getMainUrl(){
        return AddressConfig.getInstance().getAddress("ShopGoodsAddress");
    }

    private static String getRestaurantUrl(){
      return   AddressConfig.getInstance().getAddress("NewRestaurantOrderMeal");
    }

    public static String writeOffUrl(){
        return getMainUrl() + "oap/api/OGPOrderService/WriteOffTicket";
    }

    public static String cancelWriteOffUrl(){
        return getMainUrl() + "oap/api/OGPOrderService/CancelWriteOffTicket";
    }

    public static String getWriteOffRecordUrl(int pageSize, int pageIndex){
        // Page size and index go into the query unencoded as limit and page, e.g. 20 and 1 give
        // limit=20&page=1. The store id is read from Utils at call time.
        return getMainUrl() + "oap/api/OGPOrderService/GetWriteOffList?limit=" + pageSize + "&page=" + pageIndex + "&storeId="+ Utils.getStoreId();
    }

    public static String handleWriteOffRecordExport(){
        return getMainUrl() + "oap/api/OGPOrderService/ExportWriteOffList?storeId="+ Utils.getStoreId()+
                "&appId="+ AppSystem.getInstance().getAppId();
    }
    public static String getCollectionCode(){
        return getRestaurantUrl()+"fms/api/BaseSettings/SelfBillQrCode";
    }

}
