/*
 * Lists the waiter's tables in a three-column grid and reloads them on every resume. The shared
 * tables list backs the adapter, so each load replaces its contents and notifies. selectMode
 * decides what taps do: outside it, a tap opens the diner-count screen for that table; inside it,
 * a tap toggles the table's selection. The right title button first enters select mode and then
 * releases the selected tables in one batch request.
 */
package com.jh.waiterorder.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.app.util.BaseToast;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.ordermeal.R;
import com.jh.waiterorder.bean.request.BatchReleaseTableIdsBean;
import com.jh.waiterorder.bean.response.SelectTableIdBean;
import com.jh.waiterorder.bean.response.TableListBean;
import com.jh.waiterorder.mvp.modelimpl.TableListModelImpl;
import com.jh.waiterorder.ui.adapter.TableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The waiter's tables. A tap opens the diner count for the table; "清台" switches to choosing
 * tables, and "释放" releases the chosen ones.
 */
public class TableListActivity extends Activity {

    private final TableListModelImpl model = new TableListModelImpl();
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<TableListBean> tables = new ArrayList<>();
    private TableListAdapter adapter;
    private JHTitleBar titleBar;
    private boolean selectMode;

    public static void openTableListActivity(Context context) {
        context.startActivity(new Intent(context, TableListActivity.class));
    }

    public static void openSingleTableListActivity(Context context) {
        Intent intent = new Intent(context, TableListActivity.class);
        // With CLEAR_TOP, a running instance is brought forward and the activities above it are
        // closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_list);
        titleBar = findViewById(R.id.jb_head);
        titleBar.setTitleText("服务员点菜");
        titleBar.setRightText("清台", getResources().getColor(R.color.black_333), true);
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
                // The same button means "enter select mode" and then "release", following
                // selectMode.
                if (selectMode) {
                    releaseSelected();
                } else {
                    setSelectMode(true);
                }
            }
        });
        adapter = new TableListAdapter(tables, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                TableListBean table = tables.get(position);
                if (selectMode) {
                    table.setSelected(!table.isSelected());
                    // Only the tapped cell is redrawn.
                    adapter.notifyItemChanged(position);
                } else {
                    HaveMealPeopleNumActivity.openHaveMealPeopleNumActivity(TableListActivity.this, table.getId(), table.getTableLogo(), false);
                }
            }
        });
        RecyclerView rvTables = findViewById(R.id.rv_tables);
        rvTables.setLayoutManager(new GridLayoutManager(this, 3));
        rvTables.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows table state changed by ordering or releasing on other
        // screens.
        loadTables();
    }

    private void setSelectMode(boolean on) {
        selectMode = on;
        titleBar.setRightText(on ? "释放" : "清台", getResources().getColor(on ? R.color.color_f76b2d : R.color.black_333), true);
        // Leaving select mode clears every selection so none carries over into the next round.
        if (!on) {
            for (TableListBean table : tables) {
                table.setSelected(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void loadTables() {
        model.getTableList(new ICallBack<List<TableListBean>>() {
            @Override
            public void success(List<TableListBean> list) {
                tables.clear();
                tables.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String error, boolean isNetError) {
                BaseToast.getInstance(TableListActivity.this, error).show();
            }
        });
    }

    private void releaseSelected() {
        List<String> ids = new ArrayList<>();
        for (TableListBean table : tables) {
            if (table.isSelected()) {
                ids.add(table.getId());
            }
        }
        // With nothing selected, no request is sent; the screen just leaves select mode.
        if (ids.isEmpty()) {
            setSelectMode(false);
            return;
        }
        model.batchReleaseTableIds(new BatchReleaseTableIdsBean(ids), new ICallBack<SelectTableIdBean>() {
            @Override
            public void success(SelectTableIdBean response) {
                BaseToast.getInstance(TableListActivity.this, response.getMessage()).show();
                // After a release, selections are cleared and the list is fetched again to show
                // the freed tables.
                setSelectMode(false);
                loadTables();
            }

            @Override
            public void fail(String error, boolean isNetError) {
                BaseToast.getInstance(TableListActivity.this, error).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled so their callbacks do not touch a destroyed screen.
        model.cancelRequest();
        super.onDestroy();
    }
}
