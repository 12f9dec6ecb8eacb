/*
 * Lets the user pick how many people will dine, from 1 to 30 in a five-column grid, then either
 * continues to table selection through the presenter or returns the count to a calling screen.
 * onCreate must run handleView before asking the presenter for the list, so that the count passed
 * in the intent is preselected. Event-bus messages can close the screen or change the highlighted
 * count. Pressing back without a usable table id clears the cart unless the caller was the order
 * confirmation activity.
 */
package com.jh.waiterorder.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.db.CartDbManger;
import com.jh.eventControler.EventControler;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.ordermeal.R;
import com.jh.waiterorder.BaseActivity;
import com.jh.waiterorder.bean.EventBusBean;
import com.jh.waiterorder.bean.EventBusPeopleNumBean;
import com.jh.waiterorder.mvp.imodel.HaveMealPeopleNumModel;
import com.jh.waiterorder.mvp.iview.HaveMealPeopleNumView;
import com.jh.waiterorder.mvp.modelimpl.HaveMealPeopleNumModelImpl;
import com.jh.waiterorder.mvp.presenterimpl.HaveMealPeopleNumPresenterImpl;
import com.jh.waiterorder.ui.adapter.HaveMealPeopleNumAdapter;

import java.util.List;

public class HaveMealPeopleNumActivity extends BaseActivity<HaveMealPeopleNumModel, HaveMealPeopleNumView, HaveMealPeopleNumPresenterImpl> implements HaveMealPeopleNumView {

    private JHTitleBar jb_head;
    private RecyclerView rv_people_num;
    private Button btn_sure;
    private String tableId;
    private String selectPeopleNum;
    private String tableName;
    /**
     * This field is static, so it is shared by all instances and keeps its last value. The two
     * open methods set it, while the for-result launcher leaves it unchanged; that path never
     * reads it, because a non-empty source does not reach selectTableId.
     */
    private static boolean isMyRetryedOrder;
    private String source;
    /**
     * Kept so that the EventBusPeopleNumBean handler can update the highlight; it is assigned
     * during onCreate through the presenter.
     */
    private HaveMealPeopleNumAdapter tempAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have_meal_people_num);
        EventControler.getDefault().register(this);
        initView();
        handleView();
        // 30 is the number of choices; at this point selectPeopleNum still holds the value from
        // the intent.
        presenter.getPeopleNumListData(30, selectPeopleNum,this);
    }

    @Override
    public void initView() {
        jb_head = findViewById(R.id.jb_head);
        rv_people_num = findViewById(R.id.rv_people_num);
        btn_sure = findViewById(R.id.btn_sure);

    }

    @Override
    public void handleView() {
        tableId = getIntent().getStringExtra("tableId");
        selectPeopleNum = getIntent().getStringExtra("peopleNum");
        source = getIntent().getStringExtra("source");
        Log.e("tttt", tableId + "//");

        tableName = getIntent().getStringExtra("tableName");

        jb_head.setTitleText("选择用餐人数");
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

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In effect, the table is selected only when no source was supplied. Any non-empty
                // source gets the chosen count back under "peopleNum" with result code 888, and
                // the screen closes.
                if (TextUtils.isEmpty(source) && !"com.jh.waiterorder.ui.activity.ConfirmOrderActivity".equals(source)) {
                    presenter.selectTableId(tableId, selectPeopleNum, tableName, HaveMealPeopleNumActivity.this,isMyRetryedOrder);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("peopleNum", selectPeopleNum);
                    setResult(888, intent);
                    finish();
                }

            }
        });

    }

    @Override
    public HaveMealPeopleNumModel createModel() {
        return new HaveMealPeopleNumModelImpl();
    }

    @Override
    public HaveMealPeopleNumPresenterImpl createPresenter() {
        return new HaveMealPeopleNumPresenterImpl();
    }

    @Override
    public HaveMealPeopleNumView createView() {
        return this;
    }

    @Override
    public void getPeopleNumList(HaveMealPeopleNumAdapter mAdapter) {
        tempAdapter = mAdapter;
        //就餐人数列表
        GridLayoutManager gridLayout = new GridLayoutManager(this, 5);
        rv_people_num.setLayoutManager(gridLayout);
        rv_people_num.setAdapter(mAdapter);

        //就餐人数列表点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped text becomes the value sent on confirm, and tapping a count also
                // colours and enables the confirm button.
                selectPeopleNum = mAdapter.getItem(position);
                mAdapter.setPosition(position);
                mAdapter.notifyDataSetChanged();
                btn_sure.setBackgroundColor(getResources().getColor(R.color.color_f76b2d));
                btn_sure.setEnabled(true);
            }
        });
    }

    //跳转到选择就餐人数界面
    public static void openHaveMealPeopleNumActivity(Context context, String tableId, String tableName,boolean isMyRetryedOrder) {
        HaveMealPeopleNumActivity.isMyRetryedOrder = isMyRetryedOrder;
        Intent intent = new Intent(context, HaveMealPeopleNumActivity.class);
        intent.putExtra("tableId", tableId);
        intent.putExtra("tableName", tableName);
        context.startActivity(intent);
    }

    public static void openSingleHaveMealPeopleNumActivity(Context context, String tableId, String tableName,boolean isMyRetryedOrder) {
        HaveMealPeopleNumActivity.isMyRetryedOrder = isMyRetryedOrder;
        Intent intent = new Intent(context, HaveMealPeopleNumActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing instance of this screen
        // in the task, instead of stacking another one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tableId", tableId);
        intent.putExtra("tableName", tableName);
        context.startActivity(intent);
    }

    //跳转到选择就餐人数界面
    public static void openHaveMealPeopleNumActivityForResult(Activity activity, int requestCode, String source, String peopleNum) {
        // No tableId is passed, so it stays null; on back, the cart is then cleared unless source
        // is the confirm-order activity's class name.
        Intent intent = new Intent(activity, HaveMealPeopleNumActivity.class);
        intent.putExtra("peopleNum", peopleNum);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showToast(String toast) {

    }

    public void onEventMainThread(EventBusBean eventBusBean) {
        // Closes only when the event comes from "ConfirmOrderActivity" and its inner event bean
        // asks for the screen to close.
        if ("ConfirmOrderActivity".equals(eventBusBean.getDataSource()) && eventBusBean.getEventBean().isCloseHaveMealPeopleNumActivity()) {
            finish();
        }
    }

    public void onEventMainThread(EventBusPeopleNumBean eventBean) {
        selectPeopleNum = eventBean.getPeopleNum();
        // The new count is matched against the adapter's data the same way the presenter does it;
        // an empty or unknown count clears the highlight with -1.
        List<String> data = tempAdapter.getData();
        int position;
        if (!TextUtils.isEmpty(selectPeopleNum)) {
            position = data.indexOf(selectPeopleNum);
        } else {
            position = -1;
        }
        tempAdapter.setPosition(position);
        tempAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the event handlers from reaching a finished screen.
        EventControler.getDefault().unregister(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cart is cleared only when tableId is empty or the all-zero id and the caller was not
        // the confirm-order activity; super runs first, so the screen is already finishing.
        if (TextUtils.isEmpty(tableId) || "00000000-0000-0000-0000-000000000000".equals(tableId)) {
            if (!"com.jh.waiterorder.ui.activity.ConfirmOrderActivity".equals(source)) {
                CartDbManger.getInstance(this).delCartData(null, null, null, null, -1);
            }
        }
    }
}
