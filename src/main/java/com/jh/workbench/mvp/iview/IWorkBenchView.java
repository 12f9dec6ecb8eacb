/*
 * Callbacks the workbench screen implements to receive sales statistics, the collection QR code
 * with its description, and the menu entries.
 */
package com.jh.workbench.mvp.iview;

import com.jh.basic.IView;
import com.jh.workbench.bean.CateringWorkBenchBean;
import com.jh.workbench.bean.ShopSalesQuotaInfoBean;

import java.util.List;

public interface IWorkBenchView extends IView {
    void handleShopSalesQuotaInfo(ShopSalesQuotaInfoBean bean);
    void handleCollectionCodeInfo(String qrCodeUrl,String description);
    void handleMenuInfo(List<CateringWorkBenchBean> menuList);
}
