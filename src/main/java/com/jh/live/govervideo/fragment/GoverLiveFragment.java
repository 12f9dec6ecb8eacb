/*
 * Shows a snapping list of live device videos with pull-to-refresh and load-more, fetched page by
 * page through GoverLiveFragmentPresenter and drawn by GoverLiveAdapter. refreshData or a pull
 * goes back to page 1 and empties the adapter's player cache, while load-more asks for the next
 * page. The presenter answers through getUserDeviceListGSuccess or getUserDeviceListGFail, which
 * use refreshBehavior to pick between replacing and appending cameras and to choose which
 * indicator to close. When scrolling stops, the snapped item and the next two start playing, and a
 * drag pauses them all.
 */
package com.jh.live.govervideo.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.jhtool.utils.JHProgressDialogUtils;
import com.jh.live.activitys.LiveStoreVideoListActivity;
import com.jh.live.govervideo.adapter.GoverLiveAdapter;
import com.jh.live.govervideo.fragment.callback.IGoverLiveFragmentViewCallback;
import com.jh.live.govervideo.present.GoverLiveFragmentPresenter;
import com.jh.live.shot.view.GallerySnapHelper;
import com.jh.live.tasks.dtos.results.ResultGetUserDeviceListGDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.BallPulseView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.LoadNonDataView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.pelmedor.commonlib.livecom.R;

import java.util.ArrayList;
import java.util.List;

public class GoverLiveFragment extends BaseCollectFragment implements IGoverLiveFragmentViewCallback,View.OnClickListener{

    private View rootView;
    private TwinklingRefreshLayout refresh;
    private RecyclerView recyclerView;
    private GoverLiveAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    //1 下拉刷新，2 加载更多
    private int refreshBehavior = 1;

    /**
     * 1-based page sent to the presenter. Both it and refreshBehavior are set when a request
     * starts and read when its reply arrives, so they describe the latest request.
     */
    private int mPageIndex = 1;
    /**
     * Indexed by adapter position in the scroll listener and startVideo, so each index is taken to
     * match the row at that position.
     */
    List<ResultGetUserDeviceListGDto.DataDTO> cameras = new ArrayList<>();
    private GoverLiveFragmentPresenter presenter;
    private ProgressDialog dialog;

    private PbStateView placeholder;
    /**
     * Adapter position of the last snapped item, which startVideo resumes from; refreshData does
     * not reset it.
     */
    private int position = 0;

    /**
     * Makes scrolling settle on one item, and its snap view decides which players start.
     */
    private GallerySnapHelper snapHelper;


    /**
     * The rtcType is stored in the arguments under "RtcType" and read back in initData through
     * getArguments(), so the fragment needs to be built here.
     */
    public static GoverLiveFragment getInstance(String rtcType){
        GoverLiveFragment fragment = new GoverLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("RtcType", rtcType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views first, then the adapter and presenter, then listeners that use
        // both, then the first load. An exception in any step is printed and the later steps are
        // skipped.
        try {
            initView();
            initData();
            initListener();
            fillData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView(){
        refresh = rootView.findViewById(R.id.refresh);
        placeholder = rootView.findViewById(R.id.stateview);
        placeholder.setBackgroundColor(new ColorDrawable(Color.parseColor("#FF1B1C1C")));
        placeholder.setPlaceImg(R.drawable.icon_no_data_gover, DisplayUtils.dip2px(getContext(),126), DisplayUtils.dip2px(getContext(),171));
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    private void initData(){
        // Shown by refreshData and dismissed by either presenter callback.
        dialog = JHProgressDialogUtils.getDialog(getContext(),"加载中...");
        presenter = new GoverLiveFragmentPresenter(getContext(),this);
        presenter.setRtcType(getArguments().getString("RtcType"));
        ProgressLayout headerView = new ProgressLayout(getContext());
        refresh.setHeaderView(headerView);
        refresh.setOverScrollRefreshShow(false);
        mAdapter = new GoverLiveAdapter(getActivity());
        mAdapter.setNewData(cameras);

        snapHelper = new GallerySnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener(){
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 1;
                mPageIndex = 1;
                if (mAdapter != null){
                    // The request goes out before the cache is emptied. clearAllData stops and
                    // drops every player, so the rows bound after the reply create new ones.
                    presenter.getStoreLiveListData(mPageIndex);
                    mAdapter.clearAllData();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 2;
                // The page is advanced before the reply arrives and rolled back if the request
                // fails.
                mPageIndex = mPageIndex + 1;
                if (mAdapter != null){
                    presenter.getStoreLiveListData(mPageIndex);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//如果滑动停止

                    // With no children there is no view to snap to, so nothing starts.
                    if (recyclerView == null || recyclerView.getChildCount() <= 0) {
                        return;
                    }
                    // Any exception in this block, such as from a null snap view, is caught and
                    // ignored, and then no player starts for this scroll.
                    try {
                        View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) snapView.getLayoutParams();
                        // Example: if the snapped row is at position 3 of 5 cameras, the players
                        // for 3 and 4 start, and 5 is skipped because it is not below
                        // cameras.size().
                        position = params.getViewAdapterPosition();
                        if (mAdapter != null){
                            mAdapter.playStore(cameras.get(position).getStoreId());
                            if(position+1 < cameras.size()){
                                mAdapter.playStore(cameras.get(position+1).getStoreId());
                            }
                            if (position+2<cameras.size()){
                                mAdapter.playStore(cameras.get(position+2).getStoreId());
                            }
                        }
                    }catch (Exception e){
                        e.toString();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//如果开始滑动（手指触碰屏幕）
                    // Touching the list stops every player, so only those near the next snap
                    // position are restarted when it settles.
                    if (mAdapter != null){
                        mAdapter.pauseAll();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mAdapter.setOnClickItemListener(new GoverLiveAdapter.ClickItemListener() {
            @Override
            public void onClickItemListener(ResultGetUserDeviceListGDto.DataDTO camera) {
                // Both a row tap and a tap on its player lead here, opening that store's video
                // list.
                LiveStoreVideoListActivity.startVideoListActivity(getContext(), camera.getStoreName(), camera.getStoreId(), camera.getStoreName(),camera.getStoreIcon(),1, true);
            }
        });
    }

    private void fillData(){
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Pauses without clearing, so startVideo can resume the same cached players.
     */
    public void stopVideo(){
        if (mAdapter != null){
            mAdapter.pauseAll();
        }
    }

    /**
     * Restarts the players for the last snapped position and the two after it, each checked
     * against the end of cameras. With an empty list nothing starts.
     */
    public void startVideo(){
        if (mAdapter == null)return;
        if(position  < cameras.size()){
            mAdapter.playStore(cameras.get(position).getStoreId());
        }
        if(position +1  < cameras.size()){
            mAdapter.playStore(cameras.get(position+1).getStoreId());
        }
        if (position +2 <cameras.size()){
            mAdapter.playStore(cameras.get(position+2).getStoreId());
        }

    }

    /**
     * A successful reply with rows shows the list and either replaces cameras (refresh) or appends
     * to it (load-more). An empty or unsuccessful reply on refresh hides the list and shows the
     * no-data placeholder. On load-more, the footer shows the no-more-data view first.
     */
    @Override
    public void getUserDeviceListGSuccess(ResultGetUserDeviceListGDto resultDto) {
        if (dialog != null){
            dialog.dismiss();
        }
        if (resultDto != null && resultDto.isIsSuccess()){
            if (resultDto.getData() != null && resultDto.getData().size() >0){
                recyclerView.setVisibility(View.VISIBLE);
                placeholder.setDataShow(false);
                if (refreshBehavior == 1){
                    refresh.finishRefreshing();
                    // Refresh replaces the list only once non-empty data has come back.
                    cameras.clear();
                }else if (refreshBehavior == 2){
                    refresh.finishLoadmore();
                }
                // Example: with 10 cameras and a load-more reply of 5 rows, cameras grows to 15,
                // and notifyDataSetChanged rebinds the rows, which reuse cached players by store
                // id.
                cameras.addAll(resultDto.getData());
                mAdapter.notifyDataSetChanged();
            }else{
                if (refreshBehavior == 1){
                    recyclerView.setVisibility(View.GONE);
                    refresh.finishRefreshing();
                    placeholder.setNoDataShow(false);
                }else if (refreshBehavior == 2){
                    recyclerView.setVisibility(View.VISIBLE);
                    // The end of the data was reached: LoadNonDataView stays for 1000 ms, then
                    // load-more is finished and the BallPulseView footer is put back for later
                    // loads.
                    refresh.setBottomView(new LoadNonDataView(getContext()));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh.finishLoadmore();
                            refresh.setBottomView(new BallPulseView(getContext()));
                        }
                    }, 1000);
                }
            }
        }else{
            // A null or unsuccessful reply gets the same handling as an empty one.
            if (refreshBehavior == 1){
                recyclerView.setVisibility(View.GONE);
                refresh.finishRefreshing();
                placeholder.setNoDataShow(false);
            }else if (refreshBehavior == 2){
                recyclerView.setVisibility(View.VISIBLE);
                refresh.setBottomView(new LoadNonDataView(getContext()));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.finishLoadmore();
                        refresh.setBottomView(new BallPulseView(getContext()));
                    }
                }, 1000);
            }
        }
    }

    /**
     * Closes both the refresh and load-more indicators whichever request failed, and shows the
     * no-data placeholder either way.
     */
    @Override
    public void getUserDeviceListGFail(String msg) {
        if (dialog != null){
            dialog.dismiss();
        }
        BaseToastV.getInstance(getContext()).showToastShort(msg);
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        // Example: a load-more that moved mPageIndex to 3 and failed sets it back to 2, so the
        // next load-more asks for page 3 again.
        if (refreshBehavior == 2) {
            mPageIndex = mPageIndex - 1;
        }
        placeholder.setNoDataShow(false);
    }

    /**
     * Full reload, also used for the first load through fillData. Unlike a pull, it shows the
     * loading dialog and scrolls back to the top.
     */
    public void refreshData(){
        if (dialog != null){
            dialog.show();
        }
        refreshBehavior = 1;
        mPageIndex = 1;
        // Before initData has run, mAdapter is null and no request is sent.
        if (mAdapter != null){
            presenter.getStoreLiveListData(mPageIndex);
            recyclerView.scrollToPosition(0);
            mAdapter.clearAllData();
        }
    }

    /**
     * These setters pass filter values straight to the presenter, which is created in initData, so
     * they need onViewCreated to have run first.
     */
    public void setStoreName(String storeName) {
        presenter.setStoreName(storeName);
    }

    public void setLevel(int level) {
        presenter.setLevel(level);
    }

    public void setAreaCode(String areaCode) {
       presenter.setAreaCode(areaCode);
    }

    public void setOperList(List<String> oper){
        presenter.setOperList(oper);
    }
}
