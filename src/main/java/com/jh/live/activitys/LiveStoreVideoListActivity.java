/*
 * Opened through startVideoListActivity, the screen reads title and storeId from the intent, sets
 * the title, and fetches the store's device list once. Each device becomes a row whose player is
 * built and started when the row is bound. Only the title bar's back icon does anything.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.jhtool.toast.JHToastUtils;
import com.jh.live.livegroup.videoview.HorizontalVideoView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.dtos.results.ResultGetUserDeviceListGDto;
import com.jh.live.utils.HttpUtils;
import com.pelmedor.commonlib.livecom.R;

/** One store's cameras, each with its player, under the store's name. */
public class LiveStoreVideoListActivity extends AppCompatActivity {

    /**
     * Every bind builds a new player from the item, empties the row's video container and starts
     * playback, so a recycled row loses the previous row's player view.
     */
    private final BaseQuickAdapter<ResultGetUserDeviceListGDto.DataDTO, BaseViewHolder> adapter =
            new BaseQuickAdapter<ResultGetUserDeviceListGDto.DataDTO, BaseViewHolder>(R.layout.fragment_gover_list) {
                @Override
                protected void convert(BaseViewHolder holder, ResultGetUserDeviceListGDto.DataDTO item) {
                    holder.setText(R.id.tv_name, item.getEquipmentName());
                    holder.setText(R.id.tv_device_name, item.getStoreName());
                    // The voice icon is always hidden in this list.
                    holder.getView(R.id.img_voice).setVisibility(View.GONE);
                    LiveStoreDetailModel model = new LiveStoreDetailModel();
                    model.setStoreId(item.getStoreId());
                    // A fresh model is built on each bind from the row's item, carrying its store
                    // id, state, icons and name to the player.
                    model.setmStatus(item.getEquipmentState());
                    model.setStoreIcon(item.getStoreIcon());
                    model.setLiveOfflineImage(item.getLiveOfflineImage());
                    model.setStoreName(item.getStoreName());
                    HorizontalVideoView player = new HorizontalVideoView(mContext, model, item, item.getStoreName(), false);
                    FrameLayout video = holder.getView(R.id.rl_video);
                    video.removeAllViews();
                    video.addView(player);
                    player.startVideo();
                }
            };

    public static void startVideoListActivity(Context context, String title, String storeId, String storeName,
                                              String storeIcon, int type, boolean isGover) {
        Intent intent = new Intent(context, LiveStoreVideoListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("storeId", storeId);
        // A context that is not an activity, such as the application, needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_store_video_list);
        JHTitleBar titleBar = findViewById(R.id.live_video_title_bar);
        // A missing title extra gives null, which the bar shows as empty text.
        titleBar.setTitleText(getIntent().getStringExtra("title"));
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
        RecyclerView recyclerView = findViewById(R.id.rcy_live_video);
        // A vertical list with one camera per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Fetched on every onCreate; a null reply or null data leaves the list as it was, which is
        // empty on first load.
        HttpRequestUtils.getHttpData(HttpUtils.GetStoreDeviceList(getIntent().getStringExtra("storeId")),
                new ICallBack<ResultGetUserDeviceListGDto>() {
                    @Override
                    public void success(ResultGetUserDeviceListGDto result) {
                        if (result != null && result.getData() != null) {
                            // setNewData replaces the whole list; each row's player starts when
                            // that row is bound as it scrolls into view.
                            adapter.setNewData(result.getData());
                        }
                    }

                    @Override
                    public void fail(String msg, boolean isNetError) {
                        // Both network and server failures show only a toast, and the list stays
                        // as it was.
                        JHToastUtils.showShortToast(msg);
                    }
                }, ResultGetUserDeviceListGDto.class);
    }
}
