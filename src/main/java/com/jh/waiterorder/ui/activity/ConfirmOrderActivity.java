/*
 * Shows a table's cart as an order and places it. Launch extras give the table, diner count, order
 * id and dine way. The activity feeds these to ConfirmOrderPresenterImpl and then fills the screen
 * from the view callbacks the presenter makes: settlement totals, dish adapter, coupon and gift,
 * SMS countdown. A diner count picked on HaveMealPeopleNumActivity comes back through
 * onActivityResult and is passed to the presenter and posted as an event. A successful order opens
 * the payment screen and closes this one.
 */
package com.jh.waiterorder.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.app.util.BaseToast;
import com.jh.eventControler.EventControler;
import com.jh.jhpay.ui.activitys.PayCodeScanModeInfoActivity;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.ordermeal.R;
import com.jh.qgp.utils.Utils;
import com.jh.waiterorder.BaseActivity;
import com.jh.waiterorder.bean.AllCouponBean;
import com.jh.waiterorder.bean.Data;
import com.jh.waiterorder.bean.EventBusPeopleNumBean;
import com.jh.waiterorder.bean.response.ConfirmOrderResponseBean;
import com.jh.waiterorder.bean.response.FullGiftProductsBean1;
import com.jh.waiterorder.mvp.imodel.ConfirmOrderModel;
import com.jh.waiterorder.mvp.iview.ConfirmOrderView;
import com.jh.waiterorder.mvp.modelimpl.ConfirmOrderModelImpl;
import com.jh.waiterorder.mvp.presenterimpl.ConfirmOrderPresenterImpl;

/**
 * Confirms the cart of a table as an order and places it; a placed order goes on to payment.
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderModel, ConfirmOrderView, ConfirmOrderPresenterImpl> implements ConfirmOrderView {

    /**
     * Request code for the diner-count screen, checked again in onActivityResult.
     */
    private static final int REQUEST_PEOPLE_NUM = 1;
    /**
     * placeOrder compares tableId with this value; a match, like an empty tableId, picks the
     * HaveMealPeopleNumActivity path source for payment.
     */
    private static final String NO_TABLE = "00000000-0000-0000-0000-000000000000";

    private JHTitleBar jb_head;
    private TextView tv_table_info;
    private RecyclerView rv_dishes;
    private TextView tv_settlement;
    private TextView tv_booking;
    private TextView tv_coupon;
    private TextView tv_gift;
    private EditText edt_phone;
    private TextView tv_get_code;
    private EditText edt_code;
    private EditText edt_remark;
    private TextView tv_tip;
    private TextView tv_real_amount;
    private TextView tv_place_order;
    private String tableId;
    private String tableName;
    private String peopleNum;
    /**
     * SMS-code countdown, started in handleSmsCode and cancelled in onDestroy.
     */
    private CountDownTimer codeTimer;

    /**
     * The extra keys must match the ones read in handleView and onCreate; dineWay is read with a
     * default of 10.
     */
    public static void openConfirmOrderActivity(Context context, String tableId, String tableName, String peopleNum, String orderId, int dineWay) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("tableId", tableId);
        intent.putExtra("tableName", tableName);
        intent.putExtra("peopleNum", peopleNum);
        intent.putExtra("orderId", orderId);
        intent.putExtra("dineWay", dineWay);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // initView must run first because handleView attaches listeners to those views. handleView
        // fills tableId, tableName and peopleNum from the intent before presenter.init reads them.
        initView();
        handleView();
        presenter.init(this, tableId, tableName, peopleNum, getIntent().getStringExtra("orderId"), getIntent().getIntExtra("dineWay", 10));
        presenter.getTimeOfAppointment(tv_booking);
        presenter.getTipInfo(tv_tip);
    }

    @Override
    public void initView() {
        jb_head = findViewById(R.id.jb_head);
        tv_table_info = findViewById(R.id.tv_table_info);
        rv_dishes = findViewById(R.id.rv_dishes);
        tv_settlement = findViewById(R.id.tv_settlement);
        tv_booking = findViewById(R.id.tv_booking);
        tv_coupon = findViewById(R.id.tv_coupon);
        tv_gift = findViewById(R.id.tv_gift);
        edt_phone = findViewById(R.id.edt_phone);
        tv_get_code = findViewById(R.id.tv_get_code);
        edt_code = findViewById(R.id.edt_code);
        edt_remark = findViewById(R.id.edt_remark);
        tv_tip = findViewById(R.id.tv_tip);
        tv_real_amount = findViewById(R.id.tv_real_amount);
        tv_place_order = findViewById(R.id.tv_place_order);
    }

    @Override
    public void handleView() {
        tableId = getIntent().getStringExtra("tableId");
        tableName = getIntent().getStringExtra("tableName");
        peopleNum = getIntent().getStringExtra("peopleNum");
        showTableInfo();
        jb_head.setTitleText("确认订单");
        jb_head.setOnViewClick(new JHTitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onCenterClick() {
            }

            @Override
            public void onRightClick() {
            }
        });
        rv_dishes.setLayoutManager(new LinearLayoutManager(this));
        tv_table_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaveMealPeopleNumActivity.openHaveMealPeopleNumActivityForResult(ConfirmOrderActivity.this, REQUEST_PEOPLE_NUM,
                        ConfirmOrderActivity.class.getName(), peopleNum);
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getSmsCode(edt_phone.getText().toString().trim());
            }
        });
        tv_place_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
    }

    private void showTableInfo() {
        // For tableName "A3" and peopleNum "4" this gives "A3  4人"; with no diner count the label
        // asks the user to choose one.
        tv_table_info.setText((TextUtils.isEmpty(tableName) ? "" : tableName + "  ") + (TextUtils.isEmpty(peopleNum) ? "选择用餐人数" : peopleNum + "人"));
    }

    private void placeOrder() {
        String phone = edt_phone.getText().toString().trim();
        String code = edt_code.getText().toString().trim();
        // A phone number is optional, but once one is entered the SMS code is required; with an
        // empty phone the order goes ahead without a code.
        if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        presenter.confirmOrder(this, phone, code, edt_remark.getText().toString().trim(), new ICallBack<ConfirmOrderResponseBean>() {
            @Override
            public void success(ConfirmOrderResponseBean bean) {
                showToast("下单成功");
                // An empty tableId or NO_TABLE picks the HaveMealPeopleNumActivity source; any
                // other table picks TableListActivity.
                String pathSource = TextUtils.isEmpty(tableId) || NO_TABLE.equals(tableId) ? "HaveMealPeopleNumActivity" : "TableListActivity";
                PayCodeScanModeInfoActivity.openPayCodeScanModeInfoActivity(ConfirmOrderActivity.this, bean.getOrderId(), pathSource, Utils.getShopId());
                // Finishing here means back from the payment screen does not come back to an order
                // that is already placed.
                finish();
            }

            @Override
            public void fail(String msg, boolean isNeedClear) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 888 with a non-null peopleNum extra is taken; any other result leaves
        // the current count alone.
        if (requestCode == REQUEST_PEOPLE_NUM && resultCode == 888 && data != null && data.getStringExtra("peopleNum") != null) {
            peopleNum = data.getStringExtra("peopleNum");
            showTableInfo();
            // The presenter gets the new count for the order, and the event tells other screens
            // listening on EventControler.
            presenter.setPeopleNum(this, peopleNum);
            EventControler.getDefault().post(new EventBusPeopleNumBean(peopleNum));
        }
    }

    @Override
    public ConfirmOrderModel createModel() {
        return new ConfirmOrderModelImpl();
    }

    @Override
    public ConfirmOrderPresenterImpl createPresenter() {
        return new ConfirmOrderPresenterImpl();
    }

    @Override
    public ConfirmOrderView createView() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        // Empty messages are dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
            BaseToast.getInstance(this, msg).show();
        }
    }

    @Override
    public void getShopSettlementModel(Data mSettlement) {
        // With 3 items, dishes 58, surcharge 2 and discount 5 this reads "共3份  菜品 ¥58.00  附加费
        // ¥2.00  优惠 -¥5.00".
        tv_settlement.setText(String.format("共%d份  菜品 ¥%.2f  附加费 ¥%.2f  优惠 -¥%.2f", mSettlement.getProductCount(),
                mSettlement.getProductAmount(), mSettlement.getSurchargeAmount(), mSettlement.getDiscountAmount()));
        tv_real_amount.setText(String.format("¥ %.2f", mSettlement.getRealAmount()));
    }

    @Override
    public void getEffectiveDishesAdapter(BaseQuickAdapter mEffectiveDishesAdapter) {
        rv_dishes.setAdapter(mEffectiveDishesAdapter);
    }

    @Override
    public void getOtherData(String kfPhone, double packingCharge, double deliveryFee, int deliveryType, double lessThanAmount) {
        if (!TextUtils.isEmpty(kfPhone)) {
            tv_tip.setHint("客服电话 " + kfPhone);
        }
    }

    /** The best coupon (the server lists them by amount) is applied; the gift's dishes are shown. */
    @Override
    public void handleCouponInfo(AllCouponBean bean, int requestCode) {
        // The first coupon is taken, or null when the list is missing or empty. The presenter is
        // also told null, which clears any coupon.
        AllCouponBean.CouponBean coupon = bean.getCoupons() == null || bean.getCoupons().isEmpty() ? null : bean.getCoupons().get(0);
        tv_coupon.setText(coupon == null ? "暂无可用优惠券" : coupon.getName() + "  -¥" + String.format("%.2f", coupon.getAmount()));
        presenter.setCoupon(this, coupon);
        StringBuilder gift = new StringBuilder();
        if (bean.getGift() != null && bean.getGift().getProducts() != null) {
            for (FullGiftProductsBean1 product : bean.getGift().getProducts()) {
                // Products A x1 and B x2 build "赠 Ax1、Bx2"; the prefix goes only before the first
                // product.
                gift.append(gift.length() == 0 ? "赠 " : "、").append(product.getProductName()).append("x").append(product.getCount());
            }
        }
        // The gift line is hidden when no gift products were listed.
        tv_gift.setVisibility(gift.length() == 0 ? View.GONE : View.VISIBLE);
        tv_gift.setText(gift);
    }

    @Override
    public void handleSmsCode() {
        tv_get_code.setEnabled(false);
        // Sixty seconds with a tick each second; integer division shows 59999 ms as "59s". The
        // button stays disabled until onFinish restores its label.
        codeTimer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_code.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tv_get_code.setEnabled(true);
                tv_get_code.setText("获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching views after the activity is gone; codeTimer is null
        // if no code was requested.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
