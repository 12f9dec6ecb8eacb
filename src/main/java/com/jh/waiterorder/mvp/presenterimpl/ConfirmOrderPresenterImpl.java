/*
 * Drives order confirmation from one ConfirmOrderRequestBean that init creates and later calls
 * update. The settlement is recomputed from the table's cart rows in CartDbManger whenever the
 * cart, diner count, surcharge or coupon changes, and is pushed to the view as a Data. Coupon
 * requests are numbered so late answers are dropped. Placing an order empties the cart and posts
 * an EventBusBean. init must run before any other public method, since request and tableId come
 * from it.
 */
package com.jh.waiterorder.mvp.presenterimpl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.base.BasePresenter;
import com.jh.db.CartDbManger;
import com.jh.eventControler.EventControler;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.qgp.utils.Utils;
import com.jh.utils.HandleButtonListenerUtils;
import com.jh.waiterorder.bean.AllCouponBean;
import com.jh.waiterorder.bean.Data;
import com.jh.waiterorder.bean.EventBusBean;
import com.jh.waiterorder.bean.MealShopCartBean;
import com.jh.waiterorder.bean.TimeOfAppointmentBean;
import com.jh.waiterorder.bean.TipBean;
import com.jh.waiterorder.bean.request.ConfirmOrderRequestBean;
import com.jh.waiterorder.bean.response.ConfirmOrderResponseBean;
import com.jh.waiterorder.bean.response.SurchargeBean;
import com.jh.waiterorder.mvp.imodel.ConfirmOrderModel;
import com.jh.waiterorder.mvp.iview.ConfirmOrderView;
import com.jh.waiterorder.ui.adapter.ShopCartAdapter;


/**
 * Confirms the table's cart as an order: the settlement (dishes, the surcharge per diner, the
 * chosen coupon), the shop's settings, the SMS code for a member's mobile, and placing the order.
 */
public class ConfirmOrderPresenterImpl extends BasePresenter<ConfirmOrderModel, ConfirmOrderView> {

    private String tableId;
    private String peopleNum;
    /**
     * Surcharge per diner; it stays 0 until getSurcharge answers, so the first settlement leaves
     * it out.
     */
    private double surcharge;
    /**
     * Chosen coupon, or null for none; its amount becomes the settlement's discount.
     */
    private AllCouponBean.CouponBean coupon;
    /**
     * Built in init and shared by the coupon lookup and confirmOrder; it is null before init.
     */
    private ConfirmOrderRequestBean request;
    /** Counts the coupon requests; only the answer to the latest one is shown. */
    private int couponRequests;

    public void init(Context context, String tableId, String tableName, String peopleNum, String orderId, int dineWay) {
        this.tableId = tableId;
        this.peopleNum = peopleNum;
        // Products are taken from the cart now and taken again after each stepper change in
        // showDishes.
        request = new ConfirmOrderRequestBean(Utils.getStoreId(), tableId, tableName, peopleNum, orderId, dineWay, HandleButtonListenerUtils.getCartRequest(context, tableId));
        showDishes(context);
        // Settles at once with surcharge 0, so the view has totals before the network answers.
        settle(context);
        model.getSurcharge(new ICallBack<SurchargeBean>() {
            @Override
            public void success(SurchargeBean bean) {
                surcharge = bean.getSurcharge();
                getView().getOtherData(bean.getKfPhone(), bean.getPackingCharge(), 0, dineWay, 0);
                // Settles again so that surcharge times the diner count enters the total.
                settle(context);
            }

            @Override
            public void fail(String msg, boolean isNeedClear) {
                getView().showToast(msg);
            }
        });
        // Called last because the lookup sends request, which must already hold the products.
        getCouponInfo();
    }

    /** The cart's dishes; their steppers change the table's cart as the menu's cart popup does. */
    private void showDishes(final Context context) {
        // Each call builds a new adapter from a fresh cart read and hands that replacement to the
        // view.
        ShopCartAdapter adapter = new ShopCartAdapter(CartDbManger.getInstance(context).getCartData(tableId), context, true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // After the row changes, the request, dish list, totals and coupons are refreshed
                // in that order. The coupon lookup therefore sends the updated products.
                HandleButtonListenerUtils.changeCartRow(context, tableId, (MealShopCartBean) adapter.getData().get(position), view);
                request.setProducts(HandleButtonListenerUtils.getCartRequest(context, tableId));
                showDishes(context);
                settle(context);
                getCouponInfo();
            }
        });
        getView().getEffectiveDishesAdapter(adapter);
    }

    private void getCouponInfo() {
        // Captures this request's number before sending.
        final int asked = ++couponRequests;
        model.getCouponInfo(request, new ICallBack<AllCouponBean>() {
            @Override
            public void success(AllCouponBean bean) {
                // For example, two quick cart changes send requests 1 and 2. If request 1 answers
                // last, asked=1 differs from couponRequests=2 and it is ignored.
                if (asked == couponRequests)
                    getView().handleCouponInfo(bean, 0);
            }

            @Override
            public void fail(String msg, boolean isNeedClear) {
                // Failures are shown whatever their request number.
                getView().showToast(msg);
            }
        });
    }

    /**
     * Updates both the request and the settlement's diner count. A non-numeric string makes
     * parseInt in settle throw.
     */
    public void setPeopleNum(Context context, String peopleNum) {
        this.peopleNum = peopleNum;
        request.setPeopleNum(peopleNum);
        settle(context);
    }

    public void setCoupon(Context context, AllCouponBean.CouponBean coupon) {
        this.coupon = coupon;
        // null clears couponId in the request and sets the discount to 0.
        request.setCouponId(coupon == null ? null : coupon.getId());
        settle(context);
    }

    /**
     * Sums count and num × price over the cart rows. For example, rows 2 × "12.5" and 1 × "8" with
     * 3 diners, surcharge 2 and a coupon of 5 give count 3, amount 33.0 and surcharge 6.0. The
     * real amount is then 33.0 + 6.0 − 5 = 34.0.
     */
    private void settle(Context context) {
        int count = 0;
        double amount = 0;
        for (MealShopCartBean bean : CartDbManger.getInstance(context).getCartData(tableId)) {
            count += bean.getNum();
            amount += bean.getNum() * Double.parseDouble(bean.getPrice());
        }
        // An empty or null diner count means 0 people, so no surcharge is added.
        int people = TextUtils.isEmpty(peopleNum) ? 0 : Integer.parseInt(peopleNum);
        getView().getShopSettlementModel(new Data(count, amount, surcharge * people, coupon == null ? 0 : coupon.getAmount()));
    }

    public void getTimeOfAppointment(final TextView tvBooking) {
        model.getTimeOfAppointment(new ICallBack<TimeOfAppointmentBean>() {
            @Override
            public void success(TimeOfAppointmentBean bean) {
                // A null body leaves the hint unchanged, and a failure is ignored without a toast.
                if (bean != null) {
                    tvBooking.setText("预约需提前" + bean.getInterval() + "分钟");
                }
            }

            @Override
            public void fail(String msg, boolean isNeedClear) {
            }
        });
    }

    public void getTipInfo(final TextView tvTip) {
        model.handleTipInfo(new ICallBack<TipBean>() {
            @Override
            public void success(TipBean bean) {
                if (bean != null) {
                    tvTip.setText(bean.getDescription());
                }
            }

            @Override
            public void fail(String msg, boolean isNeedClear) {
            }
        });
    }

    public void getSmsCode(String phone) {
        // A null or empty phone stops here with a toast and sends nothing.
        if (TextUtils.isEmpty(phone)) {
            getView().showToast("请输入手机号");
            return;
        }
        model.getSmsCode(phone, new ICallBack<Object>() {
            @Override
            public void success(Object bean) {
                // The view only learns that sending succeeded; the code reaches the request
                // through confirmOrder's smsCode.
                getView().handleSmsCode();
            }

            @Override
            public void fail(String msg, boolean isNeedClear) {
                getView().showToast(msg);
            }
        });
    }

    /** Places the order; on success the cart is emptied and the listener gets the response. */
    public void confirmOrder(final Context context, String mobile, String smsCode, String remark, final ICallBack<ConfirmOrderResponseBean> listener) {
        // Written into the shared request before sending, so later coupon lookups also carry these
        // values.
        request.setMobile(mobile);
        request.setSmsCode(smsCode);
        request.setRemark(remark);
        // Every path of the callback hides the progress dialog again.
        getView().showProgress();
        model.confirmOrder(request, new ICallBack<ConfirmOrderResponseBean>() {
            @Override
            public void success(ConfirmOrderResponseBean bean) {
                getView().hideProgress();
                // A refused order keeps the cart and skips the event and the listener.
                if (!bean.isSuccess()) {
                    getView().showToast(bean.getMessage());
                    return;
                }
                // The cart is emptied before the event is posted and the listener runs, so both
                // see it empty.
                CartDbManger.getInstance(context).delCartData(tableId, null, null, null, -1);
                EventBusBean event = new EventBusBean();
                event.setDataSource("ConfirmOrderActivity");
                EventBusBean.EventBean eventBean = new EventBusBean.EventBean();
                eventBean.setCloseHaveMealPeopleNumActivity(true);
                event.setEventBean(eventBean);
                // Carries dataSource "ConfirmOrderActivity" with the close flag set to
                // EventControler's subscribers.
                EventControler.getDefault().post(event);
                listener.success(bean);
            }

            @Override
            public void fail(String msg, boolean isNeedClear) {
                getView().hideProgress();
                getView().showToast(msg);
            }
        });
    }

    @Override
    protected void onViewDestroy() {
        // Guards against a model that was never set before asking it to cancel its requests.
        if (null != model) {
            model.cancelRequest();
        }
    }
}
