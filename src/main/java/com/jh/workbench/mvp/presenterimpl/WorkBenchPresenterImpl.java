/*
 * Presenter that passes each workbench request for a shop id (menu list, shop sales totals,
 * collection code) to the model, then hands the result or the error text to the view. All six
 * callbacks first check the shared isDestroy flag and return at once if it is set, so no view
 * method runs after the view is torn down. Teardown also asks the model to cancel its requests.
 * Menu data arrives as a JSON string and is parsed here; the other two results arrive already
 * typed.
 */
package com.jh.workbench.mvp.presenterimpl;

import android.text.TextUtils;

import com.jh.basic.BasePresenter;
import com.jh.bean.SmartCollectionCodeBean;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.util.GsonUtil;
import com.jh.workbench.bean.CateringWorkBenchBean;
import com.jh.workbench.bean.ShopSalesQuotaInfoBean;
import com.jh.workbench.mvp.imodel.IWorkBenchModel;
import com.jh.workbench.mvp.iview.IWorkBenchView;

import java.util.List;

public class WorkBenchPresenterImpl extends BasePresenter<IWorkBenchModel, IWorkBenchView> {
    /**
     * Set only in onViewDestroy and never reset, so once the view is gone every later callback of
     * this presenter is ignored.
     */
    private boolean isDestroy= false;
    @Override
    protected void onViewDestroy() {
        // The flag is set before cancelling, so any callback still delivered during or after the
        // cancel returns without touching the view.
        isDestroy = true;
        if (model != null) {
            model.cancelRequest();
        }
    }

    /**
     * 获取菜单列表
     */
    public void getMenuList(String shopId) {
        model.getMenuList(shopId, new ICallBack<String>() {
            @Override
            public void success(String menuJson) {
                if(isDestroy){
                    return;
                }
                // The JSON is parsed here rather than in the model; the view gets whatever list
                // GsonUtil returns for the string.
                List<CateringWorkBenchBean> list = GsonUtil.parseList(menuJson, CateringWorkBenchBean.class);

                getView().handleMenuInfo(list);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(isDestroy){
                    return;
                }
                getView().showToast(errMsg);
            }
        });
    }

    public void getShopInfo(String shopId) {
        model.getShopInfo(shopId, new ICallBack<ShopSalesQuotaInfoBean>() {
            @Override
            public void success(ShopSalesQuotaInfoBean bean) {
                if(isDestroy){
                    return;
                }
                getView().handleShopSalesQuotaInfo(bean);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(isDestroy){
                    return;
                }
                getView().showToast(errMsg);
            }
        });
    }


    public void getCollectionCode(String shopId) {
        model.getCollectionCode(shopId, new ICallBack<SmartCollectionCodeBean>() {
            @Override
            public void success(SmartCollectionCodeBean bean) {
                if(isDestroy){
                    return;
                }
                // Only the QR code url and the description from the nested data object reach the
                // view.
                getView().handleCollectionCodeInfo(bean.getData().getQrCodeUrl(), bean.getData().getDescription());
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(isDestroy){
                    return;
                }
                // Unlike the other two fail paths, a null or empty message is replaced by a fixed
                // generic text, because the view's showToast drops empty text and the user would
                // otherwise see nothing.
                if(TextUtils.isEmpty(errMsg)){
                    getView().showToast("未知错误,请稍后重试");
                }else {
                    getView().showToast(errMsg);
                }
            }
        });
    }
}
