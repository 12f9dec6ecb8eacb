/*
 * Lets the user type a store-name keyword and shows matching health-certificate rows, paged, under
 * the filter and searchType passed in by the caller. Nothing loads on entry; the keyboard is
 * raised, and the first request goes out on the keyboard's search action. refreshBehavior and
 * pageIndex are set before each request to tell the reply whether to replace or append rows. The
 * keyword is read again from the field on every request, including refresh and load-more. Empty
 * results or a failed search or refresh hide the list and show a no-data message quoting the
 * current text.
 */
package com.jh.employeefiles.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.app.util.BaseToast;
import com.jh.common.dialog.ProgressDialog;
import com.jh.employeefiles.R;
import com.jh.employeefiles.adapter.HealthCertCheckAdapter;
import com.jh.employeefiles.inter.IHealthCertCheckView;
import com.jh.employeefiles.model.EmployeeStoreListModel;
import com.jh.employeefiles.presenter.GetGStoreHealthListPresenter;
import com.jh.employeefiles.tasks.bean.HealthCertScreenBean;
import com.jh.employeefiles.tasks.res.ResGetGStoreHealthList;
import com.jh.employeefiles.tasks.res.ResGetGStoreHealthListCount;
import com.jh.fragment.JHBaseSkinFragmentActivity;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部健康证搜索页面
 */
public class HealthCertCheckSearchActivity extends JHBaseSkinFragmentActivity implements IHealthCertCheckView, View.OnClickListener {

    private TextView tv_cancel, tv_no_data;
    private EditText et_search;
    private ImageView iv_search_clear;
    private RecyclerView rcy_health_cert_check;
    private TwinklingRefreshLayout refresh_health_cert_check;
    private HealthCertCheckAdapter mAdapter;
    private ProgressDialog progressDialog;

    private GetGStoreHealthListPresenter presenter;
    private int refreshBehavior = 1;//1：刷新，2：加载更多
    private int pageIndex = 1;//当前页数
    /**
     * Filter from the calling screen, read back as a Serializable extra and passed unchanged to
     * every request; it is null when the extra is missing.
     */
    private HealthCertScreenBean screenBean;
    private int searchType;

    /**
     * The adapter's backing list; cleared on a refresh reply and appended to on load-more.
     */
    private List<ResGetGStoreHealthList.DataBean.HealthListBean> healthList = new ArrayList<>();

    /**
     * The extra keys must match onCreate, where searchType defaults to 0 when absent.
     */
    public static void startActivity(Context context, HealthCertScreenBean bean, int searchType) {
        Intent intent = new Intent(context, HealthCertCheckSearchActivity.class);
        intent.putExtra("screenBean", bean);
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_cert_check_search);
        // The cast requires that the extra was written as a HealthCertScreenBean.
        screenBean = (HealthCertScreenBean) getIntent().getSerializableExtra("screenBean");
        searchType = getIntent().getIntExtra("searchType", 0);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        initView();
        initAdapter();
        initListener();
        // There is no loadData here, so the list stays empty until the user submits a search.
        presenter = new GetGStoreHealthListPresenter(this, this);
    }

    private void loadData() {
        showProgress();
        // The keyword is trimmed, so " abc " searches for "abc". Refresh and load-more use
        // whatever the field holds at that moment, not the text of the last submitted search.
        presenter.getGStoreHealthList(pageIndex, et_search.getText().toString().trim(), screenBean, searchType);
    }

    private void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_settle_search_cancel);
        et_search = (EditText) findViewById(R.id.et_health_check_search);
        iv_search_clear = (ImageView) findViewById(R.id.iv_search_clear);
        refresh_health_cert_check = (TwinklingRefreshLayout) findViewById(R.id.refresh_health_cert_check);
        tv_no_data = (TextView) findViewById(R.id.tv_health_check_no_data);
        rcy_health_cert_check = (RecyclerView) findViewById(R.id.rcy_health_cert_check);
        ProgressLayout refreshHeader = new ProgressLayout(this);
        refresh_health_cert_check.setHeaderView(refreshHeader);
        refresh_health_cert_check.setEnableRefresh(true);
        refresh_health_cert_check.setOverScrollRefreshShow(false);
        // The keyboard opens on entry so the user can type right away.
        showSoftInputFromWindow(this,et_search);
    }

    private void initListener() {
        refresh_health_cert_check.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh reruns page 1 with the current field text.
                refreshBehavior = 1;
                pageIndex = 1;
                if (mAdapter != null) {
                    loadData();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more requests the next page; a failure undoes the increment, so a failing
                // page 3 resets pageIndex to 2.
                refreshBehavior = 2;
                pageIndex = pageIndex + 1;
                if (mAdapter != null) {
                    loadData();
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same navigation as the full list: tapping a row opens that store's management
                // screen with mode 0.
                ResGetGStoreHealthList.DataBean.HealthListBean listBean = mAdapter.getData().get(position);
                EmployeeStoreListModel storeListBean = new EmployeeStoreListModel();
                storeListBean.setStoreId(listBean.getStoreId());
                storeListBean.setOrgId(listBean.getOrgId());
                storeListBean.setStoreName(listBean.getStoreName());
                storeListBean.setWhereFrome(2);
                HealthCertManageActivity.startActivity(HealthCertCheckSearchActivity.this, storeListBean, 0);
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
                // rl_valid opens with mode 1, rl_invalid with 2, and any other child id does
                // nothing.
                if (view.getId() == R.id.rl_valid) {
                    HealthCertManageActivity.startActivity(HealthCertCheckSearchActivity.this, storeListBean, 1);
                } else if (view.getId() == R.id.rl_invalid) {
                    HealthCertManageActivity.startActivity(HealthCertCheckSearchActivity.this, storeListBean, 2);
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. An empty field shows a toast
                // and returns true to consume the action, so no request is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText())) {
                        BaseToast.getInstance(HealthCertCheckSearchActivity.this, "请输入门店名称").show();
                        return true;
                    }
                    // a new search always starts from the first page
                    refreshBehavior = 1;
                    pageIndex = 1;
                    loadData();
                }
                // Other actions, and a submitted search, return false so the editor's default
                // handling still runs.
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field has text.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_search_clear.setVisibility(View.GONE);
                } else {
                    iv_search_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_cancel.setOnClickListener(this);
        iv_search_clear.setOnClickListener(this);
    }

    private void initAdapter() {
        // There is no header view and no count summary on this screen.
        mAdapter = new HealthCertCheckAdapter(this, healthList);
        rcy_health_cert_check.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcy_health_cert_check.setAdapter(mAdapter);
    }

    /**
     * This screen never asks for counts, so both count callbacks are left empty.
     */
    @Override
    public void getGStoreHealthListCountSuccess(ResGetGStoreHealthListCount result) {

    }

    @Override
    public void gGetGStoreHealthListCountError(String error) {

    }

    @Override
    public void getGStoreHealthListSuccess(ResGetGStoreHealthList result) {
        // Each reply closes the dialog and the keyboard so the results are visible.
        hideProgress();
        hiddedKeyBoad(et_search);
        // On refresh the old rows are cleared before the new ones are added, so a new search
        // replaces the previous results.
        if (refreshBehavior == 1) {
            if (healthList.size() > 0) {
                healthList.clear();
            }
            refresh_health_cert_check.finishRefreshing();
        } else {
            refresh_health_cert_check.finishLoadmore();
        }
        // A non-empty page shows the list again, which an earlier empty search may have hidden.
        if (result.getData() != null && result.getData().getHealthList() != null && result.getData().getHealthList().size() > 0) {
            refresh_health_cert_check.setVisibility(View.VISIBLE);
            healthList.addAll(result.getData().getHealthList());
            mAdapter.setNewData(healthList);
        } else {
            // An empty first page hides the list and shows the no-data text. An empty later page
            // keeps the rows and shows a toast.
            if (refreshBehavior == 1) {
                refresh_health_cert_check.setVisibility(View.GONE);
                // The text is read when the reply arrives, not when the request was sent.
                // htmlEncode keeps the input literal: "a<b" becomes "a&lt;b" before Html.fromHtml.
                String noData = "未找到" + " <strong><font color='#2D2F32'>"+"“"+TextUtils.htmlEncode(et_search.getText().toString())+"”"+"</font></strong> " + "相关内容";
                tv_no_data.setText(Html.fromHtml(noData));
            } else {
                if (refreshBehavior == 2) {
                    Toast.makeText(this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void gGetGStoreHealthListError(String error) {
        // Like a successful reply, an error closes the dialog and the keyboard and stops both the
        // refresh and load-more indicators.
        hideProgress();
        hiddedKeyBoad(et_search);
        refresh_health_cert_check.finishRefreshing();
        refresh_health_cert_check.finishLoadmore();
        // Undoes the load-more increment so the same page is tried again on the next scroll.
        if (refreshBehavior == 2) {
            pageIndex--;
            // A failed load-more keeps the rows already shown and only reports the error.
            BaseToast.getInstance(this, error).show();
            return;
        }
        // A failed search or refresh shows the same no-data text. The error string is not displayed.
        refresh_health_cert_check.setVisibility(View.GONE);
        String noData = "未找到" + " <strong><font color='#2D2F32'>"+"“"+TextUtils.htmlEncode(et_search.getText().toString())+"”"+"</font></strong> " + "相关内容";
        tv_no_data.setText(Html.fromHtml(noData));
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before finishing so it does not stay up over the previous screen.
        if (v.getId() == R.id.tv_settle_search_cancel) {
            hiddedKeyBoad(et_search);
            finish();
        } else if (v.getId() == R.id.iv_search_clear) {
            // Clearing the text fires afterTextChanged, which hides the clear button; the results
            // shown stay until the next search.
            et_search.setText("");
        }
    }

    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Requests focus for the field and sets the window's soft input mode to always visible, so the
     * keyboard appears when the window gains focus. It takes the activity so it can set that
     * activity's window.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Clears focus first, then hides the keyboard through the input method service using the
     * field's window token.
     */
    private void hiddedKeyBoad(EditText edit) {
        edit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

}
