/*
 * Presenter for a check-food order's detail screen, built on com.jh.basic's BasePresenter with a
 * model and a view. Each call goes to the model, and its callback reaches the view through view?.,
 * so an answer that arrives with no view is dropped. Null order or shop ids become empty strings
 * first, because the model's parameters are non-null. onViewDestroy cancels the model's
 * outstanding requests.
 */
package com.jh.ordermeal.mvp.checkfood.presenterimpl

import com.jh.basic.BasePresenter
import com.jh.jhtool.netwok.callbacks.ICallBack
import com.jh.ordermeal.mvp.checkfood.imodel.ISmartCheckFoodOrderDetailsModel
import com.jh.ordermeal.mvp.checkfood.iview.ISmartCheckFoodOrderDetailsView
import com.jh.ordermeal.responses.OperationResponseBean
import com.jh.ordermeal.responses.OrderListBean
import com.jh.waiterorder.bean.adapterdata.CouponGoodsAdapterBean
import com.jh.waiterorder.bean.response.FullGiftProductsBean1

class SmartCheckFoodOrderDetailsPreImpl :
    BasePresenter<ISmartCheckFoodOrderDetailsModel, ISmartCheckFoodOrderDetailsView>() {

    fun getOrderDetails(orderType: Int, orderId: String?, shopId: String?) {
        model.getOrderDetails(orderType, orderId ?: "", shopId ?: "", object : ICallBack<OrderListBean.ItemsBean> {
            override fun success(bean: OrderListBean.ItemsBean?) {
                view?.handleOrderDetails(bean)
            }

            override fun fail(msg: String?, isNoNetWork: Boolean) {
                // On failure the raw message, which may be null, is only toasted; the view gets no
                // handleOrderDetails call.
                view?.showToast(msg)
            }
        })
    }

    /** A failure is toasted here; the view hears of it with an empty bean. */
    fun handleOperation(type: String, orderId: String, subOrderId: String?, content: String?, shopId: String?) {
        model.handleOperation(type, orderId, subOrderId, content, shopId ?: "", object : ICallBack<OperationResponseBean> {
            override fun success(bean: OperationResponseBean) {
                view?.handleOperation(null, true, bean, type)
            }

            override fun fail(msg: String?, isNoNetWork: Boolean) {
                // A null or blank message is toasted as the fallback text, while err still
                // receives the raw message. The toast comes before the view's callback.
                view?.showToast(if (msg.isNullOrBlank()) "操作失败,请刷新重试" else msg)
                view?.handleOperation(msg, false, OperationResponseBean(), type)
            }
        })
    }

    /**
     * A null list gives an empty list; each entry is copied field by field and always marked
     * enabled.
     */
    fun handleCouponGoodsAdapterData(list: List<FullGiftProductsBean1>?, count: Int): List<CouponGoodsAdapterBean> =
        list.orEmpty().map {
            CouponGoodsAdapterBean().apply {
                setProductId(it.productId)
                productName = it.productName
                this.count = it.count
                price = it.price
                setSkuId(it.skuId)
                skuName = it.skuName
                productPicture = it.productPicture
                isEnabled = true
            }
        }

    override fun onViewDestroy() {
        // Stops requests still in flight, so none of them answers a screen that is gone.
        model.cancelRequest()
    }
}
