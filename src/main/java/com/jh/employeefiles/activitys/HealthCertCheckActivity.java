/*
 * Shows a paged list of stores' health-certificate records with a header of summary counts, a
 * slide-in filter panel, and links to search and per-store management screens. A presenter is
 * asked for list pages and for counts, and it answers through the IHealthCertCheckView callbacks;
 * refreshBehavior and pageIndex are set before each request and tell each reply whether to replace
 * or append rows. When started with isScreen true, the same screen becomes a filtered view: the
 * header and filter button are hidden, counts are not requested, and searchType goes to every list
 * request. IsNotSearchCount decides which reply closes the progress dialog.
 */
package com.jh.employeefiles.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.app.util.BaseToast;
import com.jh.common.dialog.ProgressDialog;
import com.jh.employeefiles.R;
import com.jh.employeefiles.adapter.HealthCertCheckAdapter;
import com.jh.employeefiles.fragment.HealthCertCheckScreenFragment;
import com.jh.employeefiles.inter.IHealthCertCheckView;
import com.jh.employeefiles.model.EmployeeStoreListModel;
import com.jh.employeefiles.presenter.GetGStoreHealthListPresenter;
import com.jh.employeefiles.tasks.bean.HealthCertScreenBean;
import com.jh.employeefiles.tasks.res.ResGetGStoreHealthList;
import com.jh.employeefiles.tasks.res.ResGetGStoreHealthListCount;
import com.jh.employeefiles.views.HealthCertCheckHeadView;
import com.jh.fragment.JHBaseSkinFragmentActivity;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部健康证页面
 */
public class HealthCertCheckActivity extends JHBaseSkinFragmentActivity implements View.OnClickListener, IHealthCertCheckView {

    private ImageView iv_return, iv_screen, iv_search;
    private RecyclerView rcy_health_cert_check;
    private TwinklingRefreshLayout refresh_health_cert_check;
    private FrameLayout fl_screen;
    private HealthCertCheckAdapter mAdapter;
    private ProgressDialog progressDialog;

    private GetGStoreHealthListPresenter presenter;
    /**
     * Set before each request and read in the reply callbacks, so each reply is handled by the
     * mode of the latest request.
     */
    private int refreshBehavior = 1;//1：刷新，2：加载更多
    /**
     * Starts at 1. Load-more increments it before sending, and a failed load-more decrements it
     * again: a failing request for page 3 leaves it at 2, so the next scroll asks for page 3
     * again.
     */
    private int pageIndex = 1;//当前页数
    /**
     * Filter criteria sent with both list and count requests. It starts empty and is replaced
     * whole when the filter panel is confirmed; it is also handed to the search screen so searches
     * keep the current filter.
     */
    private HealthCertScreenBean screenBean = new HealthCertScreenBean();
    private HealthCertCheckHeadView checkHeadView;
    private boolean isScreen;
    private int searchType;
    /**
     * Backing list given to the adapter; replies clear it on refresh and append to it on
     * load-more.
     */
    private List<ResGetGStoreHealthList.DataBean.HealthListBean> healthList = new ArrayList<>();
    private HealthCertCheckScreenFragment choiceFragment;
    private FragmentTransaction beginTransaction;
    /**
     * True when no count request is pending for the current load, so the list reply must close the
     * progress dialog itself; when false, the dialog is left to the count reply.
     */
    private boolean IsNotSearchCount = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HealthCertCheckActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra keys must match those read in onCreate, where missing extras default to false and
     * 0.
     */
    public static void startActivity(Context context, boolean isScreen, int searchType) {
        Intent intent = new Intent(context, HealthCertCheckActivity.class);
        intent.putExtra("isScreen", isScreen);
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_check);
        isScreen = getIntent().getBooleanExtra("isScreen", false);
        searchType = getIntent().getIntExtra("searchType", 0);
        // Starting the flag at isScreen means that in filtered mode, where no count request is
        // made, the list reply closes the dialog.
        IsNotSearchCount = isScreen;
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        initView();
        initAdapter();
        // initAdapter must run before initListener, because initListener registers click listeners
        // on mAdapter.
        initListener();
        initScreenFragment();
        // The presenter is created only after the views and adapter exist, since its replies
        // update them.
        presenter = new GetGStoreHealthListPresenter(this, this);
        if (!isScreen) {
            // Counts only feed the header, which is hidden in filtered mode, so they are fetched
            // only for the full list.
            presenter.getGStoreHealthListCount(screenBean);
        }
        loadData();
    }

    /**
     * Every list request shows the dialog and passes an empty keyword; paging and filter come from
     * the fields.
     */
    private void loadData() {
        showProgress();
        presenter.getGStoreHealthList(pageIndex, "", screenBean, searchType);
    }

    /**
     * The fragment is added into fl_screen once at startup and afterwards only shown or hidden by
     * toggling the container's visibility. commitAllowingStateLoss lets the commit go through even
     * after the activity state has been saved.
     */
    private void initScreenFragment() {
        beginTransaction = getSupportFragmentManager().beginTransaction();
        choiceFragment = new HealthCertCheckScreenFragment();
        beginTransaction.add(R.id.fl_screen, choiceFragment, HealthCertCheckScreenFragment.class.getSimpleName());
        beginTransaction.commitAllowingStateLoss();
        choiceFragment.setOnClickListener(new HealthCertCheckScreenFragment.OnClickListener() {
            @Override
            public void onClickSure(HealthCertScreenBean bean) {
                // Confirming a filter restarts at page 1 in replace mode, hides the panel, and
                // reloads both the list and the counts with the new bean. IsNotSearchCount false
                // leaves the dialog to the count reply.
                refreshBehavior = 1;
                pageIndex = 1;
                fl_screen.setVisibility(View.GONE);
                screenBean = bean;
                IsNotSearchCount = false;
                loadData();
                presenter.getGStoreHealthListCount(screenBean);
            }

            @Override
            public void onClickCancel() {
                // Cancel only hides the panel; screenBean and the rows shown stay as they were.
                fl_screen.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        iv_return = (ImageView) findViewById(R.id.iv_return);
        iv_screen = (ImageView) findViewById(R.id.iv_screen);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        fl_screen = (FrameLayout) findViewById(R.id.fl_screen);
        refresh_health_cert_check = (TwinklingRefreshLayout) findViewById(R.id.refresh_health_cert_check);
        rcy_health_cert_check = (RecyclerView) findViewById(R.id.rcy_health_cert_check);
        ProgressLayout refreshHeader = new ProgressLayout(this);
        refresh_health_cert_check.setHeaderView(refreshHeader);
        refresh_health_cert_check.setEnableRefresh(true);
        refresh_health_cert_check.setOverScrollRefreshShow(false);

        // INVISIBLE keeps the button's space in the layout, and onClick also returns early for it
        // in filtered mode.
        iv_screen.setVisibility(isScreen ? View.INVISIBLE : View.VISIBLE);
    }

    private void initListener() {
        refresh_health_cert_check.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh returns to page 1 in replace mode. Counts are not fetched again,
                // so the flag is set true and the list reply closes the dialog.
                refreshBehavior = 1;
                pageIndex = 1;
                if (mAdapter != null) {
                    loadData();
                    IsNotSearchCount = true;
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for the next page in append mode; on failure the error callback
                // undoes the increment.
                refreshBehavior = 2;
                pageIndex = pageIndex + 1;
                if (mAdapter != null) {
                    loadData();
                    IsNotSearchCount = true;
                }
            }
        });

        // Tapping a row opens the management screen for that row's store with mode 0. The store
        // model is built from the row's store id, org id and name, with setWhereFrome(2).
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResGetGStoreHealthList.DataBean.HealthListBean listBean = mAdapter.getData().get(position);
                EmployeeStoreListModel storeListBean = new EmployeeStoreListModel();
                storeListBean.setStoreId(listBean.getStoreId());
                storeListBean.setOrgId(listBean.getOrgId());
                storeListBean.setStoreName(listBean.getStoreName());
                storeListBean.setWhereFrome(2);
                HealthCertManageActivity.startActivity(HealthCertCheckActivity.this, storeListBean, 0);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ResGetGStoreHealthList.DataBean.HealthListBean listBean = mAdapter.getData().get(position);
                EmployeeStoreListModel storeListBean = new EmployeeStoreListModel();
                storeListBean.setStoreId(listBean.getStoreId());
                storeListBean.setOrgId(listBean.getOrgId());
                storeListBean.setStoreName(listBean.getStoreName());
                storeListBean.setWhereFrome(2);
                // The child view picks the mode: rl_valid opens with 1, rl_invalid with 2, and any
                // other child id does nothing.
                if (view.getId() == R.id.rl_valid) {
                    HealthCertManageActivity.startActivity(HealthCertCheckActivity.this, storeListBean, 1);
                } else if (view.getId() == R.id.rl_invalid) {
                    HealthCertManageActivity.startActivity(HealthCertCheckActivity.this, storeListBean, 2);
                }
            }
        });

        iv_return.setOnClickListener(this);
        iv_screen.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        // Setting a listener makes the panel container clickable, so taps on it are consumed and
        // do not reach the list below. onClick has no branch for its id.
        fl_screen.setOnClickListener(this);
    }

    private void initAdapter() {
        // The header holds the count summary; its two overdue rows open filtered copies of this
        // screen through onClick.
        checkHeadView = new HealthCertCheckHeadView(this);
        RelativeLayout rl_overdue = checkHeadView.findViewById(R.id.rl_overdue);
        RelativeLayout rl_overdue_30 = checkHeadView.findViewById(R.id.rl_overdue_30);
        rl_overdue.setOnClickListener(this);
        rl_overdue_30.setOnClickListener(this);

        mAdapter = new HealthCertCheckAdapter(this, healthList);
        mAdapter.setHeaderView(checkHeadView);
        // In filtered mode the header stays attached but hidden, since no counts are loaded for
        // it.
        if (isScreen) {
            checkHeadView.setVisibility(View.GONE);
        }
        rcy_health_cert_check.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcy_health_cert_check.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.iv_screen) {
            if (isScreen) {
                return;
            }
            if (choiceFragment == null) {
                choiceFragment = new HealthCertCheckScreenFragment();
                beginTransaction.add(R.id.fl_screen, choiceFragment, HealthCertCheckScreenFragment.class.getSimpleName());
                beginTransaction.commitAllowingStateLoss();
            } else {
                fl_screen.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.iv_search) {
            // The search screen gets the current filter and searchType, so its results are limited
            // the same way.
            HealthCertCheckSearchActivity.startActivity(this, screenBean, searchType);
        } else if (v.getId() == R.id.rl_overdue) {
            // Header rows start a new instance with isScreen true: searchType 1 for rl_overdue and
            // 2 for rl_overdue_30.
            HealthCertCheckActivity.startActivity(this, true, 1);
        } else if (v.getId() == R.id.rl_overdue_30) {
            HealthCertCheckActivity.startActivity(this, true, 2);
        }
    }

    private void showProgress() {
        // These guards make show and hide idempotent, so overlapping list and count requests
        // neither show the dialog twice nor dismiss one that is already closed.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getGStoreHealthListSuccess(ResGetGStoreHealthList result) {
        // While a count request is pending, the dialog is left to the count reply.
        if (IsNotSearchCount)
            hideProgress();
        if (refreshBehavior == 1) {
            // On refresh the old rows are cleared and the adapter is notified at once, so a
            // refresh that returns no rows still empties the list on screen.
            if (healthList.size() > 0) {
                healthList.clear();
                mAdapter.notifyDataSetChanged();
            }
            refresh_health_cert_check.finishRefreshing();
        } else {
            refresh_health_cert_check.finishLoadmore();
        }
        // Rows are appended only when the reply has a non-empty list: after two pages of 10 rows,
        // a third page of 5 makes 25. An empty load-more page shows a toast and leaves the rows
        // unchanged.
        if (result.getData() != null&&result.getData().getHealthList()!=null&&result.getData().getHealthList().size()>0) {
            healthList.addAll(result.getData().getHealthList());
            mAdapter.setNewData(healthList);
        } else {
            if (refreshBehavior == 2) {
                Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void gGetGStoreHealthListError(String error) {
        if (IsNotSearchCount)
            hideProgress();
        // Both the refresh and load-more indicators are stopped, whichever request failed.
        refresh_health_cert_check.finishRefreshing();
        refresh_health_cert_check.finishLoadmore();
        // Undoes the load-more increment so the same page is requested next time. A failed refresh
        // keeps pageIndex at 1 and keeps the old rows, since they are only cleared on success.
        if (refreshBehavior == 2) {
            pageIndex--;
        }
        BaseToast.getInstance(this, error).show();
    }

    @Override
    public void getGStoreHealthListCountSuccess(ResGetGStoreHealthListCount result) {
        // Either count reply closes the dialog, whatever state the list request is in.
        hideProgress();
        if (result.getData() != null) {
            // Null data leaves the header showing its previous counts.
            checkHeadView.setData(result.getData());
        }
    }

    @Override
    public void gGetGStoreHealthListCountError(String error) {
        hideProgress();
    }

}
