/*
 * Shows the signed-in user's vehicle usage records as a vertical list loaded page by page over
 * HTTP. requestData builds each request from the user id, the "PageStoreId" preference and the
 * current pageIndex. Its callback either creates the adapter, replaces the rows (page 1) or
 * appends them, and then advances pageIndex. Pull-to-refresh and a successful return from the
 * detail screen reset pageIndex to 1 before requesting, while load-more asks for the next page.
 * Failures and empty first pages switch the PbStateView to a no-network or no-data state, and its
 * retry actions request again with the loading dialog.
 */
package com.jh.hardware.bluetooth.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.common.bean.ContextDTO;
import com.jh.fragment.JHFragmentActivity;
import com.jh.hardware.bluetooth.R;
import com.jh.hardware.bluetooth.adapter.BleCarUseRecordAdapter;
import com.jh.hardware.bluetooth.common.BleMyItemDecoration;
import com.jh.hardware.bluetooth.model.BleCarUsageRecordRequestBean;
import com.jh.hardware.bluetooth.model.BleCarUsageResponseBean;
import com.jh.hardware.bluetooth.util.BleHttpUtil;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.jhtool.utils.JHSharedPreferencesUtils;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.views.PbStateView;

public class BleCarUseRecordActivity extends JHFragmentActivity {

    public static final String TAG = BleCarUseRecordActivity.class.getSimpleName();

    private RecyclerView recyclerView;

    /**
     * Sent as PageSize on every request; it never changes.
     */
    private final int pageSize = 1000;
    /**
     * Next page to request, starting at 1. It only grows after a non-empty page arrives, and
     * onRefresh and onActivityResult set it back to 1.
     */
    private int pageIndex = 1;

    private BleCarUseRecordAdapter carUseRecordAdapter;

    /**
     * Handle of the latest request. Each requestData call overwrites it, and onDestroy cancels the
     * one held at that point.
     */
    private CommonHttpTask commonHttpTask;

    private TwinklingRefreshLayout twinklingRefreshLayout;
    private PbStateView jhCarUseRecordError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_car_use_record);
        JHTitleBar jhTitleBar = findViewById(R.id.jh_car_use_record_title);

        recyclerView = findViewById(R.id.rv_user_car_record);
        twinklingRefreshLayout = findViewById(R.id.fresh_jh_car_use_record);
        jhCarUseRecordError = findViewById(R.id.jh_car_use_record_error);

        ProgressLayout headerLayout = new ProgressLayout(this);
        twinklingRefreshLayout.setHeaderView(headerLayout);
        twinklingRefreshLayout.setOverScrollRefreshShow(false);
        twinklingRefreshLayout.setEnableLoadmore(true);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts from page 1 and turns load-more back on, since an earlier empty
                // page may have switched it off. No dialog is shown because the refresh header
                // already shows progress.
                pageIndex = 1;
                twinklingRefreshLayout.setEnableLoadmore(true);
                requestData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Leaves pageIndex where the last successful page put it, so this fetches the page
                // after the rows already shown.
                requestData(false);
            }
        });
        jhCarUseRecordError.setOnStateViewRefresh(new IOnStateViewRefresh() {
            @Override
            public void refreshForNoData() {
                // Both retry actions reuse the current pageIndex and show the loading dialog.
                requestData(true);
            }

            @Override
            public void refreshForNoNetWork() {
                requestData(true);
            }
        });

        jhTitleBar.setTitleText("车辆使用记录");
        jhTitleBar.setOnViewClick(new JHTitleBar.OnViewClickListener() {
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
        //这里用线性显示 类似于listview

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置分隔线
        recyclerView.addItemDecoration(new BleMyItemDecoration());
        // First load, for page 1, with the loading dialog.
        requestData(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * isDialog only decides whether the blocking loading dialog is shown; both callbacks call
     * hideLoading whether or not it was shown.
     */
    private void requestData(boolean isDialog) {
        if (isDialog) {
            showLoading();
        }
        BleCarUsageRecordRequestBean requestBean = new BleCarUsageRecordRequestBean();
        requestBean.UserId = ContextDTO.getUserId();
        // The store id is read from shared preferences under "PageStoreId", not from the intent.
        requestBean.StoreId = JHSharedPreferencesUtils.init(BleCarUseRecordActivity.this).getString("PageStoreId");
        requestBean.IsNOBefore = true;
        requestBean.PageIndex = pageIndex;
        requestBean.PageSize = pageSize;

        commonHttpTask = HttpRequestUtils.postHttpData(requestBean,
                BleHttpUtil.CarUsageRecordUrl(), new ICallBack<BleCarUsageResponseBean>() {
                    @Override
                    public void success(BleCarUsageResponseBean response) {
                        hideLoading();
                        // Both gesture indicators are ended because the callback cannot tell
                        // whether a refresh or a load-more started the request. The state views
                        // stay hidden until the outcome below picks one.
                        twinklingRefreshLayout.finishRefreshing();
                        twinklingRefreshLayout.finishLoadmore();
                        jhCarUseRecordError.hideAllView();

                        Log.d(TAG, "--------success---------------");

                        if (response != null) {
                            if (response.Content == null || response.Content.size() == 0) {

                                // An empty later page means the end was reached, so load-more is
                                // turned off. An empty first page (the first load or a refresh)
                                // drops any old rows and shows the no-data view.
                                if (carUseRecordAdapter != null && pageIndex > 1) {
                                    //加载完成
                                    twinklingRefreshLayout.setEnableLoadmore(false);
                                } else {
                                    if (carUseRecordAdapter != null) {
                                        carUseRecordAdapter.getData().clear();
                                        carUseRecordAdapter.notifyDataSetChanged();
                                    }
                                    jhCarUseRecordError.setNoDataShow(true);
                                }
                                return;
                            }
                            // The first non-empty page creates the adapter around the returned
                            // list and installs the item click handler, once.
                            if (carUseRecordAdapter == null) {
                                carUseRecordAdapter = new BleCarUseRecordAdapter(response.Content);
                                recyclerView.setAdapter(carUseRecordAdapter);

                                carUseRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Opens the detail screen with request code 2021;
                                        // onActivityResult reloads the list when that screen
                                        // returns RESULT_OK.
                                        BleCarUsageRecordDetailActivity.startUpActivityForResult(BleCarUseRecordActivity.this, response.Content
                                                .get(position), 2021);

                                    }
                                });
                            } else {
                                // Page 1 replaces the current rows and later pages append.
                                // Example: after a refresh pageIndex is 1, so 20 returned rows
                                // clear the old list, are added, and pageIndex becomes 2 for the
                                // next load-more.
                                if (pageIndex == 1) {
                                    carUseRecordAdapter.getData().clear();
                                }

                                carUseRecordAdapter.getData().addAll(response.Content);
                                carUseRecordAdapter.notifyDataSetChanged();
                            }
                            // Reached only for a non-empty page, so an empty, null or failed
                            // response leaves the page number as it was.
                            pageIndex++;
                        } else {
                            //空页面
                            jhCarUseRecordError.setNoDataShow(true);
                        }
                    }

                    @Override
                    public void fail(String errorMessage, boolean isNetWorkError) {
                        hideLoading();
                        twinklingRefreshLayout.finishRefreshing();
                        twinklingRefreshLayout.finishLoadmore();
                        // pageIndex is untouched on failure, so a retry asks for the same page
                        // again.
                        if (isNetWorkError) {
                            jhCarUseRecordError.setNoNetWorkShow(true);
                        } else {
                            jhCarUseRecordError.setNoDataShow(true);
                        }
                    }
                }, BleCarUsageResponseBean.class);
    }

    /**
     * 加载页面
     */
    public static void startUpActivity(Context context) {
        Intent intent = new Intent(context, BleCarUseRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancels the last request started, if any, before the activity is torn down.
        if (commonHttpTask != null) {
            commonHttpTask.cancleTask();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen's result (code 2021) with RESULT_OK triggers a full reload from
        // page 1, with load-more re-enabled.
        if (requestCode == 2021 && resultCode == Activity.RESULT_OK) {
            pageIndex = 1;
            twinklingRefreshLayout.setEnableLoadmore(true);
            requestData(true);
        }
    }
}
