/*
 * Lists one store's health certificates and filters them by three tabs. On every resume a
 * presenter fetches up to PAGE_SIZE files for the store. Its callbacks, refrushData or setState,
 * replace the full list files. showTab then rebuilds the filtered list shown, sets the three tab
 * counters and the empty-state text, and refreshes the adapter. Tapping a tab only re-filters the
 * list already loaded, so no new request is made.
 */
package com.jh.employeefiles.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.employeefiles.R;
import com.jh.employeefiles.adapter.HealthCertManageAdapter;
import com.jh.employeefiles.inter.IEmployeeFileListView;
import com.jh.employeefiles.model.EmployeeStoreListModel;
import com.jh.employeefiles.model.FileListModel;
import com.jh.employeefiles.presenter.HealthCertManageListPresent;
import com.jh.fragment.JHBaseSkinFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One store's staff certificates by tab: 0 all, 1 valid, 2 invalid. A row opens the certificate
 * for editing.
 */
public class HealthCertManageActivity extends JHBaseSkinFragmentActivity implements IEmployeeFileListView, View.OnClickListener {

    /**
     * One request of at most 100 files; files beyond that are not fetched.
     */
    private static final int PAGE_SIZE = 100;

    public static void startActivity(Context context, EmployeeStoreListModel model, int tab) {
        Intent intent = new Intent(context, HealthCertManageActivity.class);
        intent.putExtra("storeModel", model);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    private TextView[] tabViews;
    private TextView tv_no_data;
    private EmployeeStoreListModel model;
    private int tab;
    private List<FileListModel> files = new ArrayList<>();
    /**
     * The adapter was built on this list and row positions index into it, so it must be cleared
     * and refilled, never replaced.
     */
    private List<FileListModel> shown = new ArrayList<>();
    private HealthCertManageAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_cert_manage);
        model = (EmployeeStoreListModel) getIntent().getSerializableExtra("storeModel");
        tab = getIntent().getIntExtra("tab", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(model.getStoreName());
        findViewById(R.id.iv_return).setOnClickListener(this);
        tabViews = new TextView[]{findViewById(R.id.tv_tab_all), findViewById(R.id.tv_tab_valid), findViewById(R.id.tv_tab_invalid)};
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        tv_no_data = findViewById(R.id.tv_no_data);
        RecyclerView rcy = findViewById(R.id.rcy_health_cert_manage);
        mAdapter = new HealthCertManageAdapter(shown);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the certificate of the tapped row, as filtered by the current tab.
                HealthCertEditActivity.StartActivity(HealthCertManageActivity.this, 1, shown.get(position).healthCert);
            }
        });
        rcy.setLayoutManager(new LinearLayoutManager(this));
        rcy.setAdapter(mAdapter);
    }

    /** Loads the files on every return, so a certificate just saved shows. */
    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is made on each resume. The tab chosen is kept and applied to the fresh
        // data.
        new HealthCertManageListPresent(this, this).getFileListData(model.getStoreId(), model.getOrgId(), 1, 0, model.getWhereFrome(), PAGE_SIZE, 0);
    }

    @Override
    public void setState(boolean empty, boolean noNet) {
        // An empty result and a network failure both show as no files, with all counters at 0.
        files = new ArrayList<>();
        showTab();
    }

    @Override
    public void refrushData(List<FileListModel> list, boolean isRole, boolean isManager) {
        files = list;
        showTab();
    }

    private void showTab() {
        int valid = 0;
        shown.clear();
        for (FileListModel file : files) {
            if (file.isValid) {
                valid++;
            }
            // Tab 0 keeps everything. Tab 1 keeps valid files, because true == isValid. Tab 2
            // keeps invalid ones, because false == isValid. For five files with three valid, the
            // three tabs show 5, 3 and 2 rows.
            if (tab == 0 || (tab == 1) == file.isValid) {
                shown.add(file);
            }
        }
        tabViews[0].setText(getString(R.string.health_cert_tab_all, files.size()));
        tabViews[1].setText(getString(R.string.health_cert_tab_valid, valid));
        // Invalid count is total minus valid, so the two counters always add up to the total.
        tabViews[2].setText(getString(R.string.health_cert_tab_invalid, files.size() - valid));
        for (int i = 0; i < tabViews.length; i++) {
            // The selected tab is drawn blue and the others dark grey.
            tabViews[i].setTextColor(Color.parseColor(i == tab ? "#1377E3" : "#2D2F32"));
        }
        tv_no_data.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.setNewData(shown);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else {
            // A tab's index in tabViews is its tab number; only the tabs and the back button have
            // this listener.
            for (int i = 0; i < tabViews.length; i++) {
                if (v == tabViews[i]) {
                    tab = i;
                }
            }
            showTab();
        }
    }
}
