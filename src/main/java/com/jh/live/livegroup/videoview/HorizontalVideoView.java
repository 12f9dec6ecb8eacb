/*
 * The view builds its children in code: a full-size, centre-cropped picture and a small state
 * label in the top-start corner above it. online is fixed when the view is constructed. startVideo
 * and stopVideo change only playing, and showState turns the pair into one of three label strings.
 */
package com.jh.live.livegroup.videoview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.dtos.results.ResultGetUserDeviceListGDto;
import com.pelmedor.commonlib.livecom.R;

/**
 * Stand-in for the camera's live player: playing a live stream needs the camera's stream and a
 * video renderer that these machines lack. It shows the store's picture (the offline image when
 * the device is offline) and a label with its playing state, which startVideo/stopVideo keep.
 */
public class HorizontalVideoView extends FrameLayout {

    private final boolean online;
    private final TextView tvState;
    private boolean playing;

    public HorizontalVideoView(Context context, LiveStoreDetailModel model, ResultGetUserDeviceListGDto.DataDTO item,
                               String storeName, boolean fullScreen) {
        super(context);
        // Read once, so a later status change in the model does not reach this view.
        online = model.getmStatus() == 1;
        setBackgroundColor(0xFF3A3D40);
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        JHImageLoader.with(context).url(online ? model.getStoreIcon() : model.getLiveOfflineImage()).into(picture);
        tvState = new TextView(context);
        tvState.setTextColor(Color.WHITE);
        tvState.setBackgroundColor(0x99000000);
        tvState.setPadding(12, 4, 12, 4);
        addView(tvState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        // playing starts false, so a new online view shows the paused label until startVideo runs.
        showState();
    }

    /** An offline device has no stream to play. */
    public void startVideo() {
        playing = online;
        showState();
    }

    public void stopVideo() {
        // Also works on an offline view, which keeps its offline label.
        playing = false;
        showState();
    }

    private void showState() {
        // Offline wins over playing: an offline view shows offline whatever playing holds, and an
        // online view shows playing or paused.
        tvState.setText(!online ? R.string.live_offline : playing ? R.string.live_playing : R.string.live_paused);
    }
}
