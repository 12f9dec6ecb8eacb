/*
 * page and status are shared between requests and replies. load records the page it asks for, and
 * setOrderListData and getOrderListFail read it to decide whether to replace the list or append to
 * it. The filters are read when a request goes out: the selected status and the search box text at
 * that moment. orders is the adapter's own list, so it is changed in place and
 * notifyDataSetChanged follows each change. Every path that starts over (tab click, search,
 * state-view retry, pull to refresh and reload) calls load(1).
 */
package com.jh.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh.jhstyle.view.JHTitleBar;
import com.jh.ordermeal.R;
import com.jh.ordermeal.adapter.OrderManagerListAdapter;
import com.jh.ordermeal.enums.OrderStatus;
import com.jh.ordermeal.responses.OrderListBean;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.views.PbStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Order management: the shop's orders page by page, filtered by state and a search key, with
 * pull to refresh and more pages; each row's buttons run its operations, after which the list is
 * read again from the first page.
 */
public class OrderManagerActivity extends OrderScreen {
    private static final int PAGE_SIZE = 10;

    private final List<OrderListBean.ItemsBean> orders = new ArrayList<>();
    private OrderManagerListAdapter adapter;
    private TwinklingRefreshLayout refreshLayout;
    private PbStateView stateView;
    private EditText etSearch;
    private LinearLayout llStatus;
    /**
     * Defaults to ALL, which the first showTabs marks as selected.
     */
    private OrderStatus status = OrderStatus.ALL;
    /**
     * Pages count from 1; the first page replaces the list and later pages append to it.
     */
    private int page = 1;

    public static void startOrderManagerActivity(Context context) {
        context.startActivity(new Intent(context, OrderManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        presenter.attachView(this);
        JHTitleBar titleBar = findViewById(R.id.jh_title_bar);
        titleBar.setTitleText(getString(R.string.orders_manager_title));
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
        llStatus = findViewById(R.id.ll_status);
        for (final OrderStatus s : OrderStatus.values()) {
            // The tab is the inflated item's text view. Its parent is the row that carries the
            // status tag and is what llStatus holds.
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.lay_order_meal_text_item, llStatus, false)
                    .findViewById(R.id.tv_operation_name);
            ((View) tab.getParent()).setTag(s);
            tab.setText(s.getTitle());
            tab.setOnClickListener(v -> {
                // Switching status restyles the tabs and restarts from page 1.
                status = s;
                showTabs();
                load(1);
            });
            llStatus.addView((View) tab.getParent());
        }
        showTabs();
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(v -> load(1));
        stateView = findViewById(R.id.psv_orders);
        stateView.setOnStateViewRefresh(new IOnStateViewRefresh() {
            @Override
            public void refreshForNoNetWork() {
                load(1);
            }

            @Override
            public void refreshForNoData() {
                load(1);
            }
        });
        adapter = new OrderManagerListAdapter(orders, this, 1);
        adapter.setOnItemChildClickListener((view, position, type, hint) ->
                OrderOperations.run(this, presenter, orders.get(position), type, hint));
        RecyclerView rv = findViewById(R.id.rv_orders);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        refreshLayout = findViewById(R.id.trl_orders);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                load(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // For example, after page 2, load(3) sets page to 3 before the reply arrives.
                load(page + 1);
            }
        });
        load(1);
    }

    private void showTabs() {
        for (int i = 0; i < llStatus.getChildCount(); i++) {
            View tab = llStatus.getChildAt(i);
            TextView tv = tab.findViewById(R.id.tv_operation_name);
            // Compares by enum identity; the tag set in onCreate is this same constant.
            boolean selected = tab.getTag() == status;
            tv.setTextColor(getResources().getColor(selected ? R.color.color_f76b2d : R.color.black_333));
            tv.setBackgroundResource(selected ? R.drawable.shape_solid_ffffff_stroke1_f76b2d_corner_4
                    : R.drawable.shape_order_manager_button_bg_gray);
        }
    }

    private void load(int page) {
        // Recorded before the request, so the reply handlers know which page the reply is for.
        this.page = page;
        // Only a fresh start calls showLoading; later pages do not.
        if (page == 1) {
            showLoading();
        }
        presenter.loadOrderListData(status, etSearch.getText().toString(), page, PAGE_SIZE);
    }

    @Override
    public void setOrderListData(OrderListBean orderList) {
        // A null item list counts as an empty page.
        List<OrderListBean.ItemsBean> items = orderList.getItems() == null ? new ArrayList<>() : orderList.getItems();
        if (page == 1) {
            orders.clear();
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
        orders.addAll(items);
        adapter.notifyDataSetChanged();
        // A full page keeps load-more on. For example, 10 items enable it, while 7 items or an
        // empty page turn it off.
        refreshLayout.setEnableLoadmore(items.size() >= PAGE_SIZE);
        // Empty here means no order has been gathered from page 1 onward.
        if (orders.isEmpty()) {
            stateView.setNoDataShow(true);
        } else {
            stateView.setDataShow(false);
        }
    }

    @Override
    public void getOrderListFail(String msg, boolean isNoNetWork) {
        // Both are finished because the failed request could have been either a refresh or a
        // load-more.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        // A failed later page rolls page back and keeps the list, so the next load-more asks for
        // the same page again. For example, if page 3 fails, page returns to 2 and load-more
        // retries page 3.
        if (page > 1) {
            page--;
            return;
        }
        // A failed first page empties the list, then shows either the no-network view or the
        // server message in the no-data view.
        orders.clear();
        adapter.notifyDataSetChanged();
        if (isNoNetWork) {
            stateView.setNoNetWorkShow(true);
        } else {
            stateView.setPlaceHint(msg);
            stateView.setNoDataShow(true);
        }
    }

    @Override
    void reload() {
        // Starts again from page 1 with the current status and search text.
        load(1);
    }
}
