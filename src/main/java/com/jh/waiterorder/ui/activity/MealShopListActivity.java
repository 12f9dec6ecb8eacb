/*
 * Shows a table's menu and cart bar and talks to the model directly, without a presenter. The dish
 * list is fetched once in onCreate and kept in dishes. handleRefreshUI rebuilds the rows from it
 * with the current cart counts and updates the bottom bar; it runs after loading and on every
 * resume, because the search screen can change the cart. Row taps and cart-bar taps go to
 * HandleButtonListenerUtils, which calls back through the MealShopListSearchView methods. "选好了"
 * asks the server to validate the cart before going on.
 */
package com.jh.waiterorder.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh.app.util.BaseToast;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.ordermeal.R;
import com.jh.utils.HandleButtonListenerUtils;
import com.jh.utils.HandleMealShopListAdapterData;
import com.jh.waiterorder.bean.adapterdata.MealShopListDishesAdapterBean;
import com.jh.waiterorder.bean.response.CanSureOrderBean;
import com.jh.waiterorder.bean.response.MealShopListBean;
import com.jh.waiterorder.mvp.iview.MealShopListSearchView;
import com.jh.waiterorder.mvp.modelimpl.MealShopListModelImpl;
import com.jh.waiterorder.ui.adapter.MealShopListDishesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of a table: the dishes with a stepper, the search entry and the cart bar. "选好了" has
 * the server validate the cart before the order is confirmed.
 */
public class MealShopListActivity extends Activity implements MealShopListSearchView {

    private final MealShopListModelImpl model = new MealShopListModelImpl();
    private MealShopListDishesAdapter adapter;
    /**
     * Null until the first load succeeds; handleRefreshUI then only updates the bottom bar.
     */
    private List<MealShopListBean> dishes;
    private String tableId;
    private String peopleNum;
    private String tableName;
    private View ivShopCart;
    private TextView tvBadgeNum;
    private TextView tvTipAndPrice;
    private TextView tvSure;

    public static void openMealShopListActivity(Context context, String tableId, String peopleNum, String tableName) {
        Intent intent = new Intent(context, MealShopListActivity.class);
        intent.putExtra("tableId", tableId);
        intent.putExtra("peopleNum", peopleNum);
        intent.putExtra("tableName", tableName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_shop_list);
        tableId = getIntent().getStringExtra("tableId");
        peopleNum = getIntent().getStringExtra("peopleNum");
        tableName = getIntent().getStringExtra("tableName");
        JHTitleBar titleBar = findViewById(R.id.jb_head);
        titleBar.setTitleText(tableName == null || tableName.isEmpty() ? "点餐" : tableName + " 点餐");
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
        ivShopCart = findViewById(R.id.iv_shop_cart);
        tvBadgeNum = findViewById(R.id.tv_badge_num);
        tvTipAndPrice = findViewById(R.id.tv_tip_and_price);
        tvSure = findViewById(R.id.tv_sure);
        // The adapter starts empty and is given a fifth of the screen width in pixels (1080 gives
        // 216).
        adapter = new MealShopListDishesAdapter(this, new ArrayList<MealShopListDishesAdapterBean>(), getResources().getDisplayMetrics().widthPixels / 5, "");
        adapter.setOnViewItemClick(new MealShopListDishesAdapter.OnViewItemClick() {
            @Override
            public void onViewItemClick(int position, View view) {
                HandleButtonListenerUtils.getInstance(MealShopListActivity.this, adapter).handleButtonListener(position, view, tableId);
            }
        });
        RecyclerView rvDishes = findViewById(R.id.rv_dishes);
        rvDishes.setLayoutManager(new LinearLayoutManager(this));
        rvDishes.setAdapter(adapter);
        findViewById(R.id.tv_search_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MealShopListSearchActivity.openMealShopListSearchActivity(MealShopListActivity.this, tableId, peopleNum, tableName, "", 10);
            }
        });
        findViewById(R.id.ll_lay1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes -1 as the position and the cart icon as the view, unlike row taps, which
                // pass a row index.
                HandleButtonListenerUtils.getInstance(MealShopListActivity.this, adapter).handleButtonListener(-1, ivShopCart, tableId);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureOrder();
            }
        });
        showLoad(true);
        model.getMealShopList(new ICallBack<List<MealShopListBean>>() {
            @Override
            public void success(List<MealShopListBean> list) {
                showLoad(false);
                // The raw list is kept so later refreshes can rebuild rows without another
                // request.
                dishes = list;
                handleRefreshUI();
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                showLoad(false);
                getMealShopListSearchFail(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the search screen may have changed the cart
        handleRefreshUI();
    }

    private void sureOrder() {
        // Disabled while the cart is validated, so one tap sends one request; both callbacks
        // enable it again.
        tvSure.setEnabled(false);
        model.isCanSureOrder(HandleButtonListenerUtils.getCartRequest(this, tableId), new ICallBack<List<CanSureOrderBean>>() {
            @Override
            public void success(List<CanSureOrderBean> result) {
                tvSure.setEnabled(true);
                // This screen has no order id and always uses dine way 10.
                HandleButtonListenerUtils.getInstance(MealShopListActivity.this, adapter).handleCanSureOrder(result, tvSure, tableId, tableName, peopleNum, "", 10);
            }

            @Override
            public void fail(String msg, boolean isNetError) {
                tvSure.setEnabled(true);
                showToast(msg);
            }
        });
    }

    @Override
    public void showToast(String msg) {
        BaseToast.getInstance(this, msg).show();
    }

    @Override
    public void getMealShopListSearch(List<MealShopListDishesAdapterBean> mList) {
        adapter.setNewData(mList, "");
    }

    @Override
    public void getMealShopListSearchFail(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void handleLatelyKeyWord(List<String> mList) {
    }

    @Override
    public void showBottomStatus(int totalCount, double amount) {
        // A count of 0 hides the badge, disables the cart bar and blanks and disables "选好了"; 120
        // shows "99+".
        boolean hasDishes = totalCount > 0;
        ivShopCart.setBackgroundResource(hasDishes ? R.drawable.anim_open_cart : R.drawable.shop_list_no_cart);
        findViewById(R.id.ll_lay1).setEnabled(hasDishes);
        tvBadgeNum.setVisibility(hasDishes ? View.VISIBLE : View.GONE);
        tvBadgeNum.setText(totalCount > 99 ? "99+" : "" + totalCount);
        tvTipAndPrice.setText(hasDishes ? "¥ " + String.format("%.2f", amount) : "选择菜品加入购物车");
        tvTipAndPrice.setTextColor(getResources().getColor(hasDishes ? R.color.color_ffffff : R.color.black_999));
        tvSure.setText(hasDishes ? "选好了" : "");
        tvSure.setEnabled(hasDishes);
        tvSure.setBackgroundResource(hasDishes ? R.drawable.shape_solid_f76b2d_cornertopright_25_cornerbottomright_25
                : R.drawable.shape_solid_424855_cornertopright_25_cornerbottomright_25);
    }

    @Override
    public void showAddCartAnim(View view) {
        ((AnimationDrawable) ivShopCart.getBackground()).start();
    }

    @Override
    public void showLoad(boolean isShow) {
        findViewById(R.id.pb_load).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /** Menu rows again with the cart's counts, and the cart bar. */
    @Override
    public void handleRefreshUI() {
        if (dishes != null) {
            getMealShopListSearch(HandleMealShopListAdapterData.getAdapterData(dishes, tableId, "", this));
        }
        HandleButtonListenerUtils.getInstance(this, adapter).handleBottomStatus(this, tableId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && HandleButtonListenerUtils.isCartShowing()) {
            HandleButtonListenerUtils.dismissCart();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Closes any open cart view and cancels pending requests before the activity goes away.
        HandleButtonListenerUtils.dismissCart();
        model.cancelRequest();
        super.onDestroy();
    }
}
