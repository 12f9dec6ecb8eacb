/*
 * Binds device entries to rows that show the store and device names, an optional voice-call button
 * and a live video player. Players are created once per store id and kept in
 * horizontalVideoViewHashMap. When a row is rebound, the same player is moved into that row's
 * rl_video frame instead of being built again. The host fragment controls playback through
 * playStore, pauseAll and clearAllData, and gets taps on a row or its player through
 * ClickItemListener.
 */
package com.jh.live.govervideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.jhtool.toast.JHToastUtils;
import com.jh.live.livegroup.videoview.HorizontalVideoView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.dtos.requests.ReqGetWebrtcUrlDto;
import com.jh.live.tasks.dtos.requests.ResGetWebrtcUrlDto;
import com.jh.live.tasks.dtos.results.ResultGetUserDeviceListGDto;
import com.jh.live.utils.HttpUtils;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.livecom.R;

import java.util.HashMap;
import java.util.Map;

public class GoverLiveAdapter extends BaseQuickAdapter<ResultGetUserDeviceListGDto.DataDTO, BaseViewHolder> {

    /**
     * Used both to build each HorizontalVideoView and as the context for opening the voice-call
     * web view.
     */
    private Context mContext;
    private ClickItemListener myClickItemListener;
    /**
     * Cache of players keyed by store id; entries outlive row recycling and are removed only by
     * clearAllData. Items that share a store id share one player, and it appears in whichever of
     * their rows was bound last.
     */
    private HashMap<String,HorizontalVideoView> horizontalVideoViewHashMap = new HashMap<>();
    public GoverLiveAdapter(Context mContext) {
        super(R.layout.fragment_gover_list);
        this.mContext = mContext;
    }

    /**
     * Runs for each bound row; item is final so the click handlers created here capture the entry
     * of this bind.
     */
    @Override
    protected void convert(BaseViewHolder holder, final ResultGetUserDeviceListGDto.DataDTO item) {
        holder.setText(R.id.tv_name,item.getStoreName());
        holder.setText(R.id.tv_device_name,item.getEquipmentName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickItemListener != null){
                    myClickItemListener.onClickItemListener(item);
                }
            }
        });
        // The voice button shows only when rtcType is exactly the string "1"; any other value,
        // including null, hides it.
        if ("1".equals(item.getRtcType())){
            holder.getView(R.id.img_voice).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.img_voice).setVisibility(View.GONE);
        }
        //语音对讲
        holder.getView(R.id.img_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReqGetWebrtcUrlDto requestDto = new ReqGetWebrtcUrlDto();
                requestDto.setSn(item.getLiveCode());
                // Requests a WebRTC url for the device's live code. A null or empty url shows a
                // "not supported" toast, and a failed request toasts its error.
                HttpRequestUtils.postHttpData(requestDto, HttpUtils.GetWebRtcUrl(), new ICallBack<ResGetWebrtcUrlDto>() {
                    @Override
                    public void success(ResGetWebrtcUrlDto resGetWebrtcUrlDto) {
                        if (resGetWebrtcUrlDto != null && !TextUtils.isEmpty(resGetWebrtcUrlDto.getData())){
                            JHWebViewData jhWebViewData = new JHWebViewData();
                            jhWebViewData.setUrl(resGetWebrtcUrlDto.getData());
                            jhWebViewData.setNonAppendJhParams(true);
                            jhWebViewData.setTitle("语音通话");
                            JHWebReflection.startJHWebview(mContext, jhWebViewData);
                        }else{
                            JHToastUtils.showShortToast("暂不支持此功能");
                        }
                    }

                    @Override
                    public void fail(String msg, boolean isNetError) {
                        JHToastUtils.showShortToast(msg);
                    }
                }, ResGetWebrtcUrlDto.class);
            }
        });
        LiveStoreDetailModel liveStoreDetailModel = new LiveStoreDetailModel();
        liveStoreDetailModel.setStoreId(item.getStoreId());
        liveStoreDetailModel.setmStatus(item.getEquipmentState());
        liveStoreDetailModel.setStoreIcon(item.getStoreIcon());
        liveStoreDetailModel.setLiveOfflineImage(item.getLiveOfflineImage());
        liveStoreDetailModel.setStoreName(item.getStoreName());
        // A player is created and started only on the first bind for a store id; later binds reuse
        // the cached one, so this startVideo runs once per store until the cache is cleared.
        if(horizontalVideoViewHashMap.get(item.getStoreId()) == null){
            HorizontalVideoView horizontalVideoView = new HorizontalVideoView(mContext,liveStoreDetailModel,item, item.getStoreName(),false);
            horizontalVideoView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            horizontalVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myClickItemListener != null){
                        myClickItemListener.onClickItemListener(item);
                    }
                }
            });
            horizontalVideoView.startVideo();
            horizontalVideoViewHashMap.put(item.getStoreId(),horizontalVideoView);
        }
        // Empties the row's frame so a recycled row does not keep the previous store's player next
        // to the new one.
        if (((FrameLayout)holder.getView(R.id.rl_video)).getChildCount() > 0){
            ((FrameLayout)holder.getView(R.id.rl_video)).removeAllViews();
        }
        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // the cached player is first detached from whichever row last held it.
        ViewGroup parent = (ViewGroup) horizontalVideoViewHashMap.get(item.getStoreId()).getParent();
        if (parent != null)
            parent.removeView(horizontalVideoViewHashMap.get(item.getStoreId()));
        ((FrameLayout)holder.getView(R.id.rl_video)).addView(horizontalVideoViewHashMap.get(item.getStoreId()));
    }

    /**
     * Restarts the cached player for a store; ids that are not cached, for example after
     * clearAllData, are ignored.
     */
    public void playStore(String storeId){
        if(horizontalVideoViewHashMap.get(storeId) != null){
            horizontalVideoViewHashMap.get(storeId).startVideo();
        }
    }

    /**
     * Stops every cached player but keeps it in the map, so playStore can start the same instance
     * again later.
     */
    public void pauseAll(){
        for (Map.Entry<String,HorizontalVideoView> entry : horizontalVideoViewHashMap.entrySet()) {
            if (entry.getValue() != null){
                entry.getValue().stopVideo();
            }
        }
    }

    /**
     * Stops every cached player, then drops the cache references.
     */
    public void clearAllData(){
        pauseAll();
        horizontalVideoViewHashMap.clear();
    }

    /**
     * A null listener turns off item taps, since both click handlers check it before calling.
     */
    public void setOnClickItemListener( ClickItemListener clickItemListener){
        this.myClickItemListener = clickItemListener;
    }

    /**
     * Receives the bound device entry when either its row or its player view is tapped.
     */
    public interface ClickItemListener{
        void onClickItemListener(ResultGetUserDeviceListGDto.DataDTO camera);
    }
}
