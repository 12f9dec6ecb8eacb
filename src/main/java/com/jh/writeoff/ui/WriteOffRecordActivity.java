/*
 * Shows write-off records with paging. page starts at 1 and is shared by every path. Pull-down
 * resets it to 1 and pull-up increments it. handleWriteOffRecord reads it to choose between
 * replacing and appending the list, and rolls it back when a later page fails. Tapping a row's
 * cancel view sends its codes with the row position, and handleCancelWriteOff then marks that row
 * as no longer cancellable.
 */
package com.jh.writeoff.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh.app.util.BaseToast;
import com.jh.basic.BaseActivity;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.ordermeal.R;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.writeoff.adapter.WriteOffRecordAdapter;
import com.jh.writeoff.bean.WriteOffRecordBean;
import com.jh.writeoff.mvp.imodel.IWriteOffRecordModel;
import com.jh.writeoff.mvp.iview.IWriteOffRecordView;
import com.jh.writeoff.mvp.modelimpl.WriteOffRecordModelImpl;
import com.jh.writeoff.mvp.presenterimpl.WriteOffRecordPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 核销记录: the store's records page by page (pull down for the first page, up for the next);
 * a record's codes can be cancelled while the record allows it.
 */
public class WriteOffRecordActivity extends BaseActivity<IWriteOffRecordModel, IWriteOffRecordView, WriteOffRecordPresenterImpl> implements IWriteOffRecordView {

    private static final int PAGE_SIZE = 10;
    /**
     * The page last requested, counted from 1; it changes before each request, not after the
     * reply.
     */
    private int page = 1;
    private TwinklingRefreshLayout refreshLayout;
    private WriteOffRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off_record);
        initView();
        handleView();
        // The first page loads on open without a pull gesture.
        presenter.getWriteOffRecord(PAGE_SIZE, page);
    }

    @Override
    public IWriteOffRecordModel createModel() {
        return new WriteOffRecordModelImpl();
    }

    @Override
    public IWriteOffRecordView createView() {
        return this;
    }

    @Override
    public WriteOffRecordPresenterImpl createPresenter() {
        return new WriteOffRecordPresenterImpl();
    }

    @Override
    public void initView() {
        JHTitleBar titleBar = findViewById(R.id.jh_title_bar);
        titleBar.setTitleText(getString(R.string.write_off_records));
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
        adapter = new WriteOffRecordAdapter(this, new ArrayList<>());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void handleView() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                presenter.getWriteOffRecord(PAGE_SIZE, page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                presenter.getWriteOffRecord(PAGE_SIZE, page);
            }
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.tv_cancel) {
                // Only taps on tv_cancel act, and the position comes back in handleCancelWriteOff
                // to update the same row.
                presenter.cancelWriteOff(adapter.getData().get(position).getCodes(), position);
            }
        });
    }

    /** A null bean: the page failed to load. */
    @Override
    public void handleWriteOffRecord(WriteOffRecordBean bean) {
        // Both are stopped because the reply may answer either gesture.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        if (bean == null || bean.getData() == null) {
            // Example: pulling up from page 2 asks for page 3; if that fails, page returns to 2
            // and the next pull asks for 3 again. A failed first page leaves the current list as
            // it was.
            if (page > 1) {
                page--;
            }
            return;
        }
        List<WriteOffRecordBean.DataBean.ItemsBean> items = bean.getData().getItems() == null
                ? new ArrayList<>() : bean.getData().getItems();
        // Page 1 replaces the list, so a refresh drops the pages loaded before it; later pages are
        // appended.
        if (page == 1) {
            adapter.setNewData(items);
        } else {
            adapter.getData().addAll(items);
            adapter.notifyDataSetChanged();
        }
        // Example: with a total of 23 and 10 per page, page 2 leaves 20 rows, so loading more
        // stays on; page 3 brings 23 rows, so it turns off.
        refreshLayout.setEnableLoadmore(adapter.getData().size() < bean.getData().getTotal());
    }

    @Override
    public void handleCancelWriteOff(int position) {
        // The record changes in place, so only this row is rebound instead of reloading the page.
        adapter.getData().get(position).setCanCancel(false);
        adapter.notifyItemChanged(position);
        showToast(getString(R.string.write_off_cancelled));
    }

    @Override
    public void showToast(String info) {
        BaseToast.getInstance(this, info).show();
    }
}
