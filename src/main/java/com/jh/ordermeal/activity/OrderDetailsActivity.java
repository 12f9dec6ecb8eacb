/*
 * onCreate reads the order id and showOperations from the intent, sets up the dish list and asks
 * the presenter for the order. setOrderDetailsData then redraws every section from the one
 * ItemsBean it receives. The sub-order and button sections are cleared before they are refilled,
 * so a second call after reload replaces their content instead of appending to it. The first load
 * and reload both go through load, which always asks by the stored orderId and the current shop
 * id.
 */
package com.jh.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh.jhstyle.view.JHTitleBar;
import com.jh.ordermeal.R;
import com.jh.ordermeal.adapter.SmartCheckFoodOrderGoodDetailsAdapter;
import com.jh.ordermeal.enums.PayState;
import com.jh.ordermeal.responses.OrderListBean;
import com.jh.ordermeal.utils.DateUtils;
import com.jh.qgp.dto.OperationsBean;
import com.jh.qgp.utils.Utils;

/**
 * One order: its state, table, dishes (with a dish's refund operation), added-dish sub-orders and
 * amount, and (when opened with showOperations) its operation buttons; after an operation the
 * order is read again.
 */
public class OrderDetailsActivity extends OrderScreen {

    private SmartCheckFoodOrderGoodDetailsAdapter goodsAdapter;
    private String orderId;
    private boolean showOperations;

    public static void startOrderDetailsActivity(Context context, String orderId, boolean showOperations, String from) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("showOperations", showOperations);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        orderId = getIntent().getStringExtra("orderId");
        // Defaults to false when the extra is missing, which keeps the button bar hidden.
        showOperations = getIntent().getBooleanExtra("showOperations", false);
        // attachView runs before load, so the view is registered before the first request goes
        // out.
        presenter.attachView(this);
        JHTitleBar titleBar = findViewById(R.id.jh_title_bar);
        titleBar.setTitleText(getString(R.string.orders_details_title));
        titleBar.setOnViewClick(new JHTitleBar.OnViewClickListener() {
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
        RecyclerView rv = findViewById(R.id.rv_check_food);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; setOrderDetailsData fills it through setNewData.
        goodsAdapter = new SmartCheckFoodOrderGoodDetailsAdapter(this, null);
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListBean.ItemsBean.GoodsBean goods = goodsAdapter.getItem(position);
            // The tapped dish's operation hint and type, its id, the shop id and its refund detail
            // go to the presenter together.
            presenter.showFoodOperation(this, goods.getOperation().getHint(), goods.getOperation().getType(),
                    goods.getId(), Utils.getShopId(), goods.getRefundDetail());
        });
        rv.setAdapter(goodsAdapter);
        load();
    }

    private void load() {
        presenter.loadOrderDetailsData(orderId, Utils.getShopId());
    }

    /**
     * The header joins the state name and the pay-state title with "/", turning the numeric
     * paymentState into a string for the PayState lookup. Table name and number run together with
     * no separator. Four info lines give the bill number, the submit time passed through
     * DateUtils.dateStrRemove_T_and_ss, the mobile and the print count. The total shows realAmount
     * to two decimals in the default locale, so 12.5 becomes 12.50.
     */
    @Override
    public void setOrderDetailsData(OrderListBean.ItemsBean item) {
        ((TextView) findViewById(R.id.tv_state_name)).setText(item.getStateName() + "/"
                + PayState.getPayStateWithState(String.valueOf(item.getPaymentState())).getTitle());
        ((TextView) findViewById(R.id.tv_ding_table_name)).setText(item.getCatering().getDiningTableName()
                + item.getCatering().getDiningTableNo());
        ((TextView) findViewById(R.id.tv_order_info)).setText("订单编号：" + item.getBillNo()
                + "\n下单时间：" + DateUtils.dateStrRemove_T_and_ss(item.getSubTime())
                + "\n下单人：" + item.getMemberMobile()
                + "\n打印次数：" + item.getCatering().getPrintCount());
        // setNewData replaces the dish rows instead of adding to them.
        goodsAdapter.setNewData(item.getItems());
        LinearLayout llAddDishes = findViewById(R.id.ll_add_dishes);
        // Cleared first, so a repeated call does not stack old sub-orders.
        llAddDishes.removeAllViews();
        if (item.getSubOrderAddDishs() != null) {
            for (OrderListBean.ItemsBean.SubOrderAddDishsBean1 sub : item.getSubOrderAddDishs()) {
                // For example, sortNo 2 with two dishes gives three lines: the header with its
                // state, then "name x1" and "name x2".
                StringBuilder text = new StringBuilder("#" + sub.getSortNo() + "加菜  " + sub.getStateName());
                for (OrderListBean.ItemsBean.GoodsBean goods : sub.getOrderItems()) {
                    text.append("\n").append(goods.getProductName()).append(" x").append(goods.getCount());
                }
                TextView tv = new TextView(this);
                tv.setText(text);
                tv.setPadding(0, 12, 0, 12);
                llAddDishes.addView(tv);
            }
        }
        ((TextView) findViewById(R.id.rv_real_price)).setText("共" + item.getProductCount() + "件  实付：¥"
                + String.format("%.2f", item.getRealAmount()));
        // The bottom bar is emptied first, so repeated calls do not stack buttons.
        LinearLayout llBottom = findViewById(R.id.ll_bottom_state);
        llBottom.removeAllViews();
        // Buttons appear only when the activity was opened with showOperations and the order lists
        // operations.
        if (showOperations && item.getOperations() != null) {
            for (final OperationsBean bean : item.getOperations()) {
                View v = LayoutInflater.from(this).inflate(R.layout.lay_order_meal_text_item, llBottom, false);
                TextView tv = v.findViewById(R.id.tv_operation_name);
                tv.setText(bean.getName());
                // Only buttonType "primary" gets the highlighted text and outline; any other
                // value, null included, gets the grey style.
                boolean primary = "primary".equals(bean.getButtonType());
                tv.setTextColor(getResources().getColor(primary ? R.color.color_f76b2d : R.color.black_333));
                tv.setBackgroundResource(primary ? R.drawable.shape_solid_ffffff_stroke1_f76b2d_corner_4
                        : R.drawable.shape_order_manager_button_bg_gray);
                // Each button passes this order and its own operation type and hint to
                // OrderOperations.run.
                tv.setOnClickListener(view -> OrderOperations.run(this, presenter, item, bean.getType(), bean.getHint()));
                llBottom.addView(v);
            }
        }
        // Hidden when no button was added, which includes every call where showOperations is
        // false.
        llBottom.setVisibility(llBottom.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    void reload() {
        load();
    }
}
