/*
 * Shows a bottom popup where the user picks one identity: a personal-user entry (status 1), a
 * regulator entry (status 3), or one of the stores (any other status). The constructor sorts the
 * incoming beans into those groups, records the selected one in type and the m*Data fields, and
 * lists only the stores marked useful. A tap sets select flags on the beans themselves, reports
 * the chosen bean to the listener with id -1 and dismisses. While the popup is open it is
 * registered with EventControler, so StoreEvents can add, remove or pick a listed store; dismiss
 * ends that registration.
 */
package com.jh.autoconfigcomponent.popu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh.autoconfigcomponent.R;
import com.jh.autoconfigcomponent.activity.AcMostCommonUsedActivity;
import com.jh.autoconfigcomponent.adapter.MineStorePopuAdapter;
import com.jh.autoconfigcomponent.event.StoreEvent;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolinterface.model.ResChangeStore;

import java.util.ArrayList;
import java.util.List;

/**
 * view and mContext come from BasePopuWindow. Taps on identities, whether from the headers or from
 * the list, all end in onClick(DataBean).
 */
public class MineOrgPopu extends BasePopuWindow implements View.OnClickListener, MineStorePopuAdapter.OnItemClickListener {


    /**
     * The popup always passes -1 as id.
     */
    public interface IListener<T> {
        /**
         * @param item 选中的身份或门店
         * @param id
         */
        void onItemClicked(ResChangeStore.DataBean item, int id);

    }

    private IListener listener;
    /**
     * Holds every entry that is neither status 1 nor status 3, whether or not it is marked useful.
     * Header visibility and the store settings screen use this full list.
     */
    private List<ResChangeStore.DataBean> mStores;//各个门店信息
    private FrameLayout llBgroup;//门店信息分组
    private View layoutContent;
    private RecyclerView mListView;
    private LinearLayout llGgroup;//监管人员
    private TextView tvGgovernment;//监管人员
    private TextView tvBTitle;
    private LinearLayout llCGroup;
    private TextView tvCTitle;
    private View line;
    private TextView tvSelectIdentity;//选择身份
    /**
     * Stays 0 when no input bean is selected; if several are selected, the last one in input order
     * wins.
     */
    private int type;//选择的类型 -- 1-- 个人用户，2--门店信息，3--监管人员
    private ImageView ivGovernmentRadio;
    private ImageView ivClientRadio;
    private TextView tvStoreConfig;
    /**
     * mCData and mGData are null when the input has no status 1 or status 3 entry. mBData stays
     * null until a store is selected.
     */
    private ResChangeStore.DataBean mCData;
    private ResChangeStore.DataBean mGData;
    private ResChangeStore.DataBean mBData;
    /**
     * Stores whose getAppUserIsUseful is true. This is the list passed to the adapter, and
     * StoreEvents grow or shrink it before calling notifyDataSetChanged.
     */
    private List<ResChangeStore.DataBean> tempStores;


    private MineStorePopuAdapter mAdapter;

    public MineOrgPopu(Context mContext, List<ResChangeStore.DataBean> stores,IListener listener) {
        super(mContext, R.layout.mine_role_popu);
        this.listener = listener;
        mStores = new ArrayList<>();

        llBgroup = (FrameLayout) view.findViewById(R.id.ll_b_group);
        layoutContent = view.findViewById(R.id.layout_content);
        mListView = (RecyclerView) view.findViewById(R.id.listview);
        llGgroup = (LinearLayout) view.findViewById(R.id.ll_g_group);
        tvGgovernment = (TextView) view.findViewById(R.id.tv_government);
        tvBTitle = (TextView) view.findViewById(R.id.tv_store);
        llCGroup = (LinearLayout) view.findViewById(R.id.ll_c_group);
        llCGroup.setOnClickListener(this);
        llGgroup.setOnClickListener(this);
        llBgroup.setOnClickListener(this);
        tvCTitle = (TextView) view.findViewById(R.id.tv_client);
        line = view.findViewById(R.id.line);
        tvSelectIdentity = (TextView) view.findViewById(R.id.tv_select_identity);
        ivGovernmentRadio = view.findViewById(R.id.iv_government_radio);
        ivClientRadio = view.findViewById(R.id.iv_client_radio);
        tvStoreConfig = (TextView) view.findViewById(R.id.tv_store_config);
        tvStoreConfig.setOnClickListener(this);


        // Order matters here: filterData fills mStores, tempStores is derived from it, and only
        // then may showStoreInfo run, because it reads tempStores for the count.
        filterData(stores);
        tempStores = new ArrayList<>();
        for(int i=0;i<mStores.size();i++){
            ResChangeStore.DataBean item = mStores.get(i);
            if(item.getAppUserIsUseful()){
                tempStores.add(item);
            }
        }
        // With four or more listed stores the list is capped at 220dp, converted to pixels by
        // dpToPx; with fewer, the layout's own height stays.
        if(tempStores.size()>=4){
            mListView.getLayoutParams().height = dpToPx(220);
        }

        showStoreInfo();

        mAdapter = new MineStorePopuAdapter(mContext, tempStores, this);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setAdapter(mAdapter);
        view.setOnClickListener(this);
        layoutContent.setOnClickListener(this);
        EventControler.getDefault().register(this);
    }

    /**
     * Rounds to the nearest pixel. At density 3, 220dp gives 220*3+0.5 = 660.5, truncated to 660;
     * at density 1.5 it gives 330.
     */
    public int dpToPx(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Sorts the beans by status. The last status 3 bean becomes mGData and the last status 1 bean
     * becomes mCData; each shows its header and, if selected, sets type and is highlighted. Every
     * other bean goes into mStores, and a selected one becomes mBData with type 2.
     */
    private void filterData(List<ResChangeStore.DataBean> stores) {
        mStores = new ArrayList<>();
        for (int i = 0; i < stores.size(); i++) {
            ResChangeStore.DataBean item = stores.get(i);
            if (item.getStatus() == 3) {
                mGData = item;
                showGView();
                if (mGData.isSelect()) {//当前选中监管人员信息
                    type = 3;
                    selectG();
                }
            } else if (item.getStatus() == 1) {
                mCData = item;
                showCView();
                if (item.isSelect()) {//当前选中个人用户
                    type = 1;
                    selectC();
                }
            } else {//当前选中门店信息
                if (item.isSelect()) {
                    type = 2;
                    mBData = item;
                }
                mStores.add(item);
            }
        }
    }


    /**
     * 显示门店信息
     */
    private void showStoreInfo() {
        // Visibility follows the full store list, while the title counts only the useful stores.
        // For example, five stores with three useful show the group with 3 in the title.
        if (mStores.size() > 0) {
            llBgroup.setVisibility(View.VISIBLE);
            tvBTitle.setText("选择企业 (" + tempStores.size() + ")");
        } else {
            llBgroup.setVisibility(View.GONE);
        }
        if (mBData != null) {
            if (mBData.isSelect()) {
                //当前选中门店信息
            }
        }
    }

    /**
     * 显示用户组信息
     */
    private void showCView() {
        //个人用户信息显示
        llCGroup.setVisibility(View.VISIBLE);
        tvCTitle.setText("我是个人用户");
        showIdentity();

    }

    /**
     * 显示用户组信息
     */
    private void showGView() {
        //选中监管人员,显示监管人员信息
        llGgroup.setVisibility(View.VISIBLE);
        tvGgovernment.setText("我是监管人员");
    }

    public void selectC() {
        tvCTitle.setTextColor(mContext.getResources().getColor(R.color.examine_calendar_thume_color));
        ivClientRadio.setImageDrawable(mContext.getResources().getDrawable(R.drawable.open_work));
    }


    public void selectG() {
        tvGgovernment.setTextColor(mContext.getResources().getColor(R.color.examine_calendar_thume_color));
        ivGovernmentRadio.setImageDrawable(mContext.getResources().getDrawable(R.drawable.open_work));
    }

    private void showIdentity() {
        line.setVisibility(View.VISIBLE);
        tvSelectIdentity.setVisibility(View.VISIBLE);
    }

    public void show() {
        // The popup shows only while the activity window is active. Otherwise it retries once
        // after 600ms, and if the window is still inactive it is not shown at all. mContext must
        // be an Activity for these casts.
        if(((Activity)mContext).getWindow().isActive()){
            showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.role_actionsheet_in);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            layoutContent.startAnimation(animation);
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(((Activity)mContext).getWindow().isActive()){
                        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.role_actionsheet_in);
                        animation.setFillEnabled(true);
                        animation.setFillAfter(true);
                        layoutContent.startAnimation(animation);
                    }

                }
            }, 600);
        }



    }

    /**
     * Only a status 2 store changes the tracked selection here: the previous identity is cleared,
     * and the store is marked and becomes mBData. Personal and regulator taps arrive already
     * marked by onClick(View). Either way the listener gets the bean with id -1 and the popup
     * closes.
     */
    @Override
    public void onClick(ResChangeStore.DataBean item) {
        if (item.getStatus() == 2) {
            hideTypeView(type);
            item.setSelect(true);
            mBData = item;
            type = 2;
        }
        listener.onItemClicked(item, -1);
        dismiss();
    }

    /**
     * Type 3 marks every listed store whose AppUserStoreId matches the event item as selected,
     * then passes the event item to onClick, which also closes the popup. Types 1 and 2 mark the
     * matching store useful or not useful and append it to, or remove it from, the shown list,
     * then refresh the adapter and the title count. An added store goes at the end of the list.
     */
    public void onEventMainThread(StoreEvent event) {
        if ("3".equals(event.getType())) {
            for(int i=0;i<mStores.size();i++){
                ResChangeStore.DataBean dataBean = mStores.get(i);
                if(dataBean.getAppUserStoreId().equals(event.getItem().getAppUserStoreId())){
                    dataBean.setSelect(true);
                }
            }
            onClick(event.getItem());
        } else {
            for (ResChangeStore.DataBean dataBean :mStores){
                if(dataBean.getAppUserStoreId().equals(event.getStoreId())){
                    if("1".equals(event.getType())){
                        dataBean.setAppUserIsUseful(true);
                        tempStores.add(dataBean);
                    }else if("2".equals(event.getType())){
                        dataBean.setAppUserIsUseful(false);
                        tempStores.remove(dataBean);
                    }
                    mAdapter.notifyDataSetChanged();
                    showStoreInfo();
                }
            }
        }
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Because unregistering happens here, every close that goes through dismiss stops event
        // delivery. superDismiss closes the window without unregistering.
        superDismiss();
        EventControler.getDefault().unregister(this);
        Log.e("MineOrgPopu", "dismiss");
    }

    public void superDismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        Log.e("MineOrgPopu", v.getId()+"##"+R.id.container+"##");
        if (v.getId() == R.id.container) {
            //延迟dismiss，有更加平滑的动画
            layoutContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 100);

        } else if (v.getId() == R.id.ll_b_group) {
            // Tapping the store header selects a store directly only when the full list holds
            // exactly one; with none or several, the tap does nothing here.
            if(mStores.size()==1){
                if (type == 2) {//当前用户已有些门店信息，不用第二次点击
                    return;
                }
                onClick(mStores.get(0));
            }
        } else if (v.getId() == R.id.ll_c_group) {//点击个人用户
            // Tapping the current identity again is ignored. Otherwise the previous identity's
            // flag is cleared before this one is set and reported.
            if (type == 1) {
                return;
            }
            hideTypeView(type);
            if (mCData != null) {
                mCData.setSelect(true);
            }
            type = 1;
            showCView();
            onClick(mCData);
        } else if (v.getId() == R.id.ll_g_group) {//监管人员
            if (type == 3) {
                return;
            }
            hideTypeView(type);
            if (mGData != null) {
                mGData.setSelect(true);
            }
            type = 3;
            showGView();
            onClick(mGData);
        }else if(v.getId()==R.id.tv_store_config){
            // The cast holds because mStores is only ever assigned new ArrayList instances, and
            // setmStores edits it in place.
            AcMostCommonUsedActivity.Companion.startActivity(mContext,(ArrayList<ResChangeStore.DataBean>)mStores);
        }
    }

    /**
     * Clears the select flag of the identity named by type. For personal and regulator it calls
     * the matching show method again, which re-sets visibility and title. A type of 0 changes
     * nothing.
     */
    private void hideTypeView(int type) {
        if (type == 1) {//个人用户信息隐藏
            if (mCData != null) {
                mCData.setSelect(false);
                showCView();
            }
        } else if (type == 2) {//门店信息，关闭开关
            if (mBData != null) {
                mBData.setSelect(false);
            }
        } else if (type == 3) {//监管人员信息隐藏
            if (mGData != null) {
                mGData.setSelect(false);
                showGView();
            }
        }

    }

    public MineStorePopuAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Replaces the contents of the existing list in place, keeping only store entries. tempStores,
     * the adapter, mCData and mGData are left unchanged.
     */
    public void setmStores(List<ResChangeStore.DataBean> mStores) {
        this.mStores.clear();
        for (ResChangeStore.DataBean item : mStores) {
            if (item.getStatus() == 3) {

            } else if (item.getStatus() == 1) {

            } else {
                this.mStores.add(item);
            }
        }
    }
}
