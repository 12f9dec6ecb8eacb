/*
 * Drives an order details and order list screen: each public method sends one request through the
 * injected model and, when the response arrives, pushes the result into the attached view or shows
 * a toast. Most calls follow one pattern: show loading if a view is attached, call the model with
 * an anonymous ICallBack, then in success or fail check the view again before hiding loading and
 * updating it. handleOperation is the general entry point and routes its outcome to a view method
 * chosen by the operation string. The last two methods are synchronous helpers that reshape
 * gift-product data and fill a shared price table from a loaded order.
 */
package com.jh.ordermeal.mvp.orderdetails;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.ordermeal.dialog.OrderMealAskDialog;
import com.jh.ordermeal.dialog.SmartRefundDetailsDialog;
import com.jh.ordermeal.enums.OrderStatus;
import com.jh.ordermeal.mvp.base.BasePresenter;
import com.jh.ordermeal.requsts.AllHandleAddFoodRequestBean;
import com.jh.ordermeal.requsts.OperationRequestBean;
import com.jh.ordermeal.requsts.OrderDetailsAddMarkRequest;
import com.jh.ordermeal.requsts.OrderDetailsPrintRequest;
import com.jh.ordermeal.requsts.OrderListRequest;
import com.jh.ordermeal.responses.OperationResponseBean;
import com.jh.ordermeal.responses.OrderListBean;
import com.jh.ordermeal.responses.OrderOperationResponse;
import com.jh.ordermeal.responses.RefundDetailBean;
import com.jh.qgp.dto.ResponseBean;
import com.jh.utils.HandleMealShopListAdapterData;
import com.jh.waiterorder.bean.adapterdata.CouponGoodsAdapterBean;
import com.jh.waiterorder.bean.response.FullGiftProductsBean1;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * Presenter bound to IOrderDeatailsView through BasePresenter; isAttachView and getView come from
 * the base, and every callback here calls isAttachView before getView, so a response that arrives
 * after the view has detached does not touch it.
 */
public class OrderDetailsPresenter extends BasePresenter<IOrderDeatailsView> {
    /**
     * Model that performs every network call; it is set once in the constructor and never
     * reassigned.
     */
    private IOrderDeatailsModel mOrderDeatailsModel;

    /**
     * The model is required: every request method dereferences it without a null check.
     */
    public OrderDetailsPresenter(IOrderDeatailsModel orderDeatailsModel) {
        mOrderDeatailsModel = orderDeatailsModel;
    }

    /**
     * 获取订单列表数据
     *
     * @param status   订单状态
     * @param key      搜索关键字
     * @param page     页码
     * @param pageSize 页面大小
     *
     */
    public void loadOrderListData(OrderStatus status, String key, final int page, final int pageSize) {
        // A null, empty or whitespace-only key becomes "", so the request always carries a
        // non-null search string, e.g. "  " is sent as "".
        if (StringUtil.isBlank(key)){
            key = "";
        }
        // status must not be null, because its getStatus() value is read here before any request
        // is made.
        OrderListRequest orderListRequest = new OrderListRequest(status.getStatus(), key, page, pageSize);

        // No showLoading is called here, so the caller is expected to show loading for the first
        // page before calling; page and pageSize are final so the callback can read page.
        mOrderDeatailsModel.loadOrderListDataNet(orderListRequest, new ICallBack<OrderListBean>() {
            @Override
            public void success(OrderListBean orderListBean) {
                if (isAttachView()) {
                    // Only the first page hides the loading shown for it, on both success and
                    // failure. Pages 2 and up go straight to the data or failure callback.
                    if (page == 1) {
                        getView().hideLoading();
                    }
                    getView().setOrderListData(orderListBean);
                }
            }

            @Override
            public void fail(String msg, boolean isNoNetWork) {
                if (isAttachView()) {
                    if (page == 1) {
                        getView().hideLoading();
                    }
                    getView().getOrderListFail(msg, isNoNetWork);
                }
            }
        });
    }

    /**
     * @param operationType 操作命令
     * @param orderId       订单id
     * @param subOrderId    子订单id
     */
    public void handleOperation(final String operationType, final String orderId, String subOrderId,
                                String content, String shopId) {
        // Loading is shown before the request is built; each success and fail path below hides it
        // again once the view is still attached.
        if (isAttachView()){
            getView().showLoading();
        }
        OperationRequestBean requestBean = new OperationRequestBean();
        requestBean.setOperationType(operationType);
        requestBean.setOrderId(orderId);
        requestBean.setContent(content);
        requestBean.setSubOrderId(subOrderId);


        // shopId is not stored in the request bean but handed to the model alongside it.
        mOrderDeatailsModel.handleOperation(requestBean, shopId, new ICallBack<OperationResponseBean>() {
            @Override
            public void success(OperationResponseBean operationResponseBean) {
                if (isAttachView()) {
                    getView().hideLoading();
                    // A response the server marks unsuccessful stops here; its message is toasted
                    // only when non-empty, otherwise the loading simply disappears with no
                    // feedback.
                    if (!operationResponseBean.isSuccess()) {
                        if (!TextUtils.isEmpty(operationResponseBean.getMessage())){
                            BaseToast.getInstance(AppSystem.getInstance().getContext(), operationResponseBean.getMessage()).show();
                        }
                        return;
                    }
                    // A successful response without data cannot be routed, because several
                    // branches below read fields from getData(), so a generic retry toast is shown
                    // instead.
                    if (operationResponseBean.getData() == null) {
                        BaseToast.getInstance(AppSystem.getInstance().getContext(), "相关操作信息返回错误,请稍后重试").show();
                        return;
                    }
                    // Dispatch is by exact, case-sensitive string match on operationType; a type
                    // that matches none of the branches only hides loading.
                    if ("Remark".equals(operationType)) {
                        getView().setMark(operationResponseBean);

                    } else if ("Print".equals(operationType)) {
                        getView().fixPrintTicket(operationResponseBean, orderId, subOrderId);

                    } else if ("Complete".equals(operationType)) {
                        getView().orderComplete(operationResponseBean, orderId);

                    } else if ("Cancel".equals(operationType)) {
                        getView().orderVoid(operationResponseBean, orderId);

                    } else if ("Reject".equals(operationType)) {
                        getView().orderCancel(operationResponseBean, orderId);

                    } else if ("Processing".equals(operationType)) {
                        getView().orderReceiving(operationResponseBean, orderId);

                    } else if ("Refund".equals(operationType)) {
                        getView().orderRefund(operationResponseBean, orderId);
                    }else if ("AddSubOrder".equals(operationType)) {
                    }else if ("AgreeSubOrder".equals(operationType)) {
                        // Agreeing to or rejecting an added sub-order both refresh the add-food
                        // list with the state, state name, product count and real amount returned
                        // in the response data.
                        getView().updateAddFoodList(operationResponseBean.getData().getState(),
                                operationResponseBean.getData().getStateName(),operationResponseBean.getData().getProductCount(),
                                operationResponseBean.getData().getRealAmount());
                        //同意后状态改变
                    }else if ("RejectSubOrder".equals(operationType)) {
                        getView().updateAddFoodList(operationResponseBean.getData().getState(),
                                operationResponseBean.getData().getStateName(),operationResponseBean.getData().getProductCount(),
                                operationResponseBean.getData().getRealAmount());
                    }

                }

            }

            @Override
            public void fail(String errorMessage, boolean isNetError) {
                if (isAttachView()) {
                    getView().hideLoading();
                    // Network or server failure shows the given message, or a fixed retry text
                    // when the message is empty.
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), TextUtils.isEmpty(errorMessage) ? "操作失败,请刷新重试" : errorMessage).show();
                }
            }
        });
    }

    /**
     * 处理添加的菜品的操作
     *
     * @param operationType
     * @param orderFoodItemId
     * @param shopId
     */
    public void handleFoodOperation(String operationType, String orderFoodItemId, String shopId) {
        // No loading indicator is used here, and failure is reported by calling the same view
        // method with null, so the view must treat a null response as failure.
        mOrderDeatailsModel.handleFoodOperation(operationType, orderFoodItemId, shopId, new ICallBack<ResponseBean>() {
            @Override
            public void success(ResponseBean responseBean) {
                if (isAttachView()) {
                    getView().handleFoodOperation(responseBean);
                }
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                if (isAttachView()) {
                    getView().handleFoodOperation(null);
                }
            }
        });
    }

    /**
     * 处理添加菜品的操作
     *
     * @param context             上下文
     * @param refundStringCommand 再次确认
     * @param operationType       操作类型
     * @param orderFoodItemId     订单菜品ids
     * @param shopId              门店ID
     * @param refundDetailBean    退款数据
     */
    public void showFoodOperation(Context context, String refundStringCommand, final String operationType
            , final String orderFoodItemId, final String shopId, RefundDetailBean refundDetailBean) {
        // Refunded or in-progress refund items only show details: the dialog opens when there is
        // either a refund bean or a command text, and nothing happens when both are missing.
        if ("RefundedFood".equals(operationType) || "Refunding".equals(operationType)) {
            if (refundDetailBean != null || !TextUtils.isEmpty(refundStringCommand)) {
                new SmartRefundDetailsDialog(context, refundDetailBean, refundStringCommand) {
                    // Confirming this dialog does nothing further, because the refund is already
                    // done or in progress.
                    @Override
                    public void onSureClick() {
                        return;
                    }
                }.show();
            }
        } else if ("RefundFaild".equals(operationType)) {
            // A failed refund always opens the details dialog with failure wording, and its
            // confirm button resends the same food operation through handleFoodOperation.
            new SmartRefundDetailsDialog(context, refundDetailBean, refundStringCommand, "退款失败", "重新发起退款") {
                @Override
                public void onSureClick() {
                    handleFoodOperation(operationType, orderFoodItemId, shopId);
                }
            }.show();
        } else {
            // For any other non-empty operation type, an empty command text sends the request at
            // once; a non-empty text is shown in a confirmation dialog and the request is sent
            // only on confirm. An empty operationType does nothing.
            if (!TextUtils.isEmpty(operationType)) {//如果退菜接口返回的错误,则弹出此时的dialog
                if (TextUtils.isEmpty(refundStringCommand)) {//如果返回的错误数据为空则执行选中后的请求操作
                    handleFoodOperation(operationType, orderFoodItemId, shopId);
                } else {//如果不为null,则弹出请求操作的dialog
                    new OrderMealAskDialog(context) {
                        @Override
                        public void onSureClick() {
                            handleFoodOperation(operationType, orderFoodItemId, shopId);
                        }

                        @Override
                        public void setMsgToTip(TextView msg) {
                            msg.setText(refundStringCommand);
                        }
                    }.show();
                }

            }
        }
    }

    /**
     * 获取订单详情数据
     *
     */
    public void loadOrderDetailsData(String orderId, String shopId) {
        // An empty orderId returns before loading is shown, so the view receives no callback at
        // all.
        if (TextUtils.isEmpty(orderId) ) {
            return;
        }
        if (isAttachView()){
            getView().showLoading();
        }
        // The literal "3" is passed unchanged to the model with the order and shop ids; on success
        // the single order item goes straight to setOrderDetailsData.
        mOrderDeatailsModel.loadOrderDetailsData(orderId, "3", shopId,new ICallBack<OrderListBean.ItemsBean>() {
            @Override
            public void success(OrderListBean.ItemsBean itemsBean) {
                if (isAttachView()) {
                    getView().hideLoading();
                    getView().setOrderDetailsData(itemsBean);
                }
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                if (isAttachView()) {
                    getView().hideLoading();
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), TextUtils.isEmpty(msg) ? "网络异常" : msg).show();
                }
            }
        });
    }

    /**
     * 添加备注
     *
     */
    public void doMark(String orderId, String subOrderId, String content) {
        if (isAttachView()) {
            getView().showLoading();
        }
        // The trailing 10 is passed unchanged into the request; success only hides loading, so the
        // view gets no new data from this call and must refresh itself if it needs to.
        OrderDetailsAddMarkRequest orderDetailsAddMarkRequest = new OrderDetailsAddMarkRequest(orderId, subOrderId, content,10);
        mOrderDeatailsModel.doMark(orderDetailsAddMarkRequest, new ICallBack<OrderOperationResponse>() {
            @Override
            public void success(OrderOperationResponse o) {
                if (isAttachView()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                if (isAttachView()) {
                    getView().hideLoading();
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), TextUtils.isEmpty(msg) ? "备注失败" : msg).show();
                }
            }
        });
    }

    /**
     * 处理无子订单的老数据的打印
     *
     * @param orderId 订单id
     */
    public void printTicket(String orderId, String subOrderId) {
        if (isAttachView()) {
            getView().showLoading();
        }
        // Same pattern as doMark: success only clears loading, and failure toasts the message or a
        // print-failure fallback.
        OrderDetailsPrintRequest orderDetailsPrintRequest = new OrderDetailsPrintRequest(orderId, subOrderId);
        mOrderDeatailsModel.printTicket(orderDetailsPrintRequest, new ICallBack<OrderOperationResponse>() {
            @Override
            public void success(OrderOperationResponse o) {
                if (isAttachView()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                if (isAttachView()) {
                    getView().hideLoading();
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), TextUtils.isEmpty(msg) ? "打印失败" : msg).show();
                }
            }
        });
    }

    /**
     * 处理无子订单订单完成的老数据
     *
     * @param orderId 订单id
     */
    public void completeOrder(String orderId) {
        if (isAttachView()) {
            getView().showLoading();
        }
        // completeOrder, voidOrder, cancelOrder and receivingOrder share one shape: only the
        // orderId is sent, success only hides loading, and failure toasts the server message or an
        // operation-specific fallback text.
        mOrderDeatailsModel.completeOrder(orderId, new ICallBack<OrderOperationResponse>() {
            @Override
            public void success(OrderOperationResponse o) {
                if (isAttachView()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                if (isAttachView()) {
                    getView().hideLoading();
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), TextUtils.isEmpty(msg) ? "订单完成失败" : msg).show();
                }
            }
        });
    }

    /**
     * 处理无子订单订单作废的数据
     *
     * @param orderId 订单id
     */
    public void voidOrder(String orderId) {
        if (isAttachView()) {
            getView().showLoading();
        }
        // Same pattern as completeOrder, with a void-failure fallback text.
        mOrderDeatailsModel.voidOrder(orderId, new ICallBack<OrderOperationResponse>() {
            @Override
            public void success(OrderOperationResponse o) {
                if (isAttachView()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                if (isAttachView()) {
                    getView().hideLoading();
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), TextUtils.isEmpty(msg) ? "订单作废失败" : msg).show();
                }
            }
        });
    }

    /**
     * 处理无子订单订单取消的数据
     *
     * @param orderId 订单id
     */
    public void cancelOrder(String orderId) {
        if (isAttachView()) {
            getView().showLoading();
        }
        // Same pattern as completeOrder, with a cancel-failure fallback text.
        mOrderDeatailsModel.cancelOrder(orderId, new ICallBack<OrderOperationResponse>() {
            @Override
            public void success(OrderOperationResponse o) {
                if (isAttachView()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                if (isAttachView()) {
                    getView().hideLoading();
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), TextUtils.isEmpty(msg) ? "订单取消失败" : msg).show();
                }
            }
        });
    }

    /**
     * 处理无子订单订单接单的数据
     *
     * @param orderId 订单id
     */
    public void receivingOrder(String orderId) {
        if (isAttachView()) {
            getView().showLoading();
        }
        // Same pattern as completeOrder, with an accept-failure fallback text.
        mOrderDeatailsModel.receivingOrder(orderId, new ICallBack<OrderOperationResponse>() {
            @Override
            public void success(OrderOperationResponse o) {
                if (isAttachView()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                if (isAttachView()) {
                    getView().hideLoading();
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), TextUtils.isEmpty(msg) ? "订单接单失败" : msg).show();
                }
            }
        });
    }

    /**
     * 加菜整体操作
     */
    public void AllSureAddFoodMet(AllHandleAddFoodRequestBean allHandleAddFoodRequestBean,final int orderSta) {
        if (isAttachView()){
            getView().showLoading();
        }
        // orderSta is final so both callbacks can read it; the model receives it with the request
        // bean, and here it only chooses the toast wording.
        mOrderDeatailsModel.AllSureAddFoodMet(allHandleAddFoodRequestBean,orderSta, new ICallBack<Integer>() {
            @Override
            public void success(Integer integer) {
                if (isAttachView()) {
                    getView().hideLoading();
                    // The returned Integer is passed as the new state, with an empty state name
                    // and zero count and amount, unlike the sub-order branches of handleOperation,
                    // which pass real values.
                    getView().updateAddFoodList(integer,"",0,0);
                }
                // The toast sits outside the attach check and uses the application context, so it
                // still appears after the view is gone; orderSta 10 selects the accept wording,
                // any other value the reject wording.
                if (orderSta == 10){
                    BaseToast.getInstance(AppSystem.getInstance().getContext(),"加菜成功").show();
                } else {
                    BaseToast.getInstance(AppSystem.getInstance().getContext(),"拒绝加菜成功").show();
                }

            }

            @Override
            public void fail(String msg, boolean isNetError) {
                if (isAttachView()) {
                    getView().hideLoading();
                }
                if (orderSta == 10){
                    BaseToast.getInstance(AppSystem.getInstance().getContext(),
                            TextUtils.isEmpty(msg) ? "加菜失败" : msg).show();
                } else {
                    BaseToast.getInstance(AppSystem.getInstance().getContext(),
                            TextUtils.isEmpty(msg) ? "拒绝加菜失败" : msg).show();
                }
            }
        });
    }

    /**
     * 加菜请求
     */
    public void SureAddFoodMet(String subOrderId,int orderSta) {
        if (isAttachView()){
            getView().showLoading();
        }
        // Same flow as AllSureAddFoodMet, but for a single sub-order identified by subOrderId
        // instead of a request bean.
        mOrderDeatailsModel.SureAddFoodMet(subOrderId,orderSta, new ICallBack<Integer>() {
            @Override
            public void success(Integer integer) {
                if (isAttachView()) {
                    getView().hideLoading();
                    getView().updateAddFoodList(integer,"",0,0);
                }
                // As above, 10 gives "加菜成功" and any other value, e.g. 20, gives the reject
                // wording.
                if (orderSta == 10){
                    BaseToast.getInstance(AppSystem.getInstance().getContext(),"加菜成功").show();
                } else {
                    BaseToast.getInstance(AppSystem.getInstance().getContext(),"拒绝加菜成功").show();
                }

            }

            @Override
            public void fail(String msg, boolean isNetError) {
                if (isAttachView()) {
                    getView().hideLoading();
                }
                if (orderSta == 10){
                    BaseToast.getInstance(AppSystem.getInstance().getContext(),
                            TextUtils.isEmpty(msg) ? "加菜失败" : msg).show();
                } else {
                    BaseToast.getInstance(AppSystem.getInstance().getContext(),
                            TextUtils.isEmpty(msg) ? "拒绝加菜失败" : msg).show();
                }
            }
        });
    }

    /**
     * 处理优惠券赠送菜品的数据
     *
     * @param fullGiftProductsBeanList 原始数据
     * @param count                    数量
     * @return 处理后的数据
     */
    public List<CouponGoodsAdapterBean> handleCouponGoodsAdapterData(List<FullGiftProductsBean1> fullGiftProductsBeanList, int count) {
        // Builds one adapter bean per source item, in the same order; the source list must not be
        // null, and an empty list yields an empty result.
        List<CouponGoodsAdapterBean> data = new ArrayList<>();
        for (int i = 0, size = fullGiftProductsBeanList.size(); i < size; i++) {
            CouponGoodsAdapterBean couponGoodsAdapterBean = new CouponGoodsAdapterBean();
            couponGoodsAdapterBean.setProductId(fullGiftProductsBeanList.get(i).getProductId());
            couponGoodsAdapterBean.setProductName(fullGiftProductsBeanList.get(i).getProductName());
            couponGoodsAdapterBean.setCount(fullGiftProductsBeanList.get(i).getCount());
            couponGoodsAdapterBean.setPrice(fullGiftProductsBeanList.get(i).getPrice());
            couponGoodsAdapterBean.setSkuId(fullGiftProductsBeanList.get(i).getSkuId());
            couponGoodsAdapterBean.setSkuName(fullGiftProductsBeanList.get(i).getSkuName());
            couponGoodsAdapterBean.setProductPicture(fullGiftProductsBeanList.get(i).getProductPicture());
            // Every converted gift item starts enabled, whatever the source says.
            couponGoodsAdapterBean.setEnabled(true);
            data.add(couponGoodsAdapterBean);
        }
        return data;
    }


    /**
     * 处理本单订单的数据
     */
    public void handleOrderGoodPrice(OrderListBean.ItemsBean itemsBean) {
        // The shared price table is cleared first so prices from a previously loaded order do not
        // carry over into this one.
        HandleMealShopListAdapterData.clearOrderGoodsInfo();
        if (itemsBean.getItems() != null && itemsBean.getItems().size() > 0) {
            for (int i = 0, size = itemsBean.getItems().size(); i < size; i++) {
                // Main order items are recorded first, keyed by product id and SKU id, with the
                // price turned into text by string concatenation, e.g. 12.5 becomes "12.5".
                HandleMealShopListAdapterData.handleOrderGoodsInfo(itemsBean.getItems().get(i).getProductId(), itemsBean.getItems().get(i).getSkuId(), itemsBean.getItems().get(i).getPrice() + "");
            }
        }
        // Items of each added sub-order are recorded after the main items, so dishes added later
        // also have a price entry.
        if (itemsBean.getSubOrderAddDishs() != null && itemsBean.getSubOrderAddDishs().size() > 0) {//在获取子订单中的历史的菜品的价格
            for (int j = 0, sizeJ = itemsBean.getSubOrderAddDishs().size(); j < sizeJ; j++) {
                // Each sub-order's getOrderItems() must be non-null, since only the outer
                // sub-order list is checked for null and empty.
                for (int ii = 0, size = itemsBean.getSubOrderAddDishs().get(j).getOrderItems().size(); ii < size; ii++) {
                    HandleMealShopListAdapterData.handleOrderGoodsInfo(itemsBean.getSubOrderAddDishs().get(j).getOrderItems().get(ii).getProductId(),
                            itemsBean.getSubOrderAddDishs().get(j).getOrderItems().get(ii).getSkuId(), itemsBean.getSubOrderAddDishs().get(j).getOrderItems().get(ii).getPrice() + "");
                }
            }
        }
    }

}
