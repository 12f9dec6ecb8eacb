/*
 * Stacks an image, a hint and a retry button vertically and centered, and starts hidden.
 * setNoDataShow and setNoNetWorkShow fill the hint and show the view. The retry button calls the
 * refresh callback that matches the state shown last. setPlaceHint and setPlaceImg change the
 * no-data look and may be called before or after a state is shown.
 */
package com.jh.publicintelligentsupersion.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.ordermeal.R;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;

/**
 * The place holder over a list: a no-data or no-network state (picture, hint and, when asked
 * for, a retry button that calls IOnStateViewRefresh), or nothing while data is shown.
 */
public class PbStateView extends LinearLayout {

    private final ImageView ivPlace;
    private final TextView tvHint;
    private final TextView tvRetry;
    private IOnStateViewRefresh onStateViewRefresh;
    private String placeHint;
    /**
     * Set by the two show methods. It decides which callback retry calls and whether setPlaceHint
     * may change the visible hint.
     */
    private boolean noNetWork;

    public PbStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ivPlace = new ImageView(context);
        // Stays hidden until setPlaceImg supplies a picture.
        ivPlace.setVisibility(GONE);
        addView(ivPlace);
        tvHint = new TextView(context);
        tvHint.setTextColor(Color.parseColor("#999999"));
        // Padding values are pixels, not dp.
        tvHint.setPadding(0, 24, 0, 24);
        addView(tvHint);
        tvRetry = new TextView(context);
        tvRetry.setText(R.string.common_state_retry);
        tvRetry.setTextColor(Color.parseColor("#1377E3"));
        tvRetry.setPadding(32, 16, 32, 16);
        tvRetry.setOnClickListener(v -> {
            // Without a registered listener, a retry tap does nothing.
            if (onStateViewRefresh == null) {
                return;
            }
            if (noNetWork) {
                onStateViewRefresh.refreshForNoNetWork();
            } else {
                onStateViewRefresh.refreshForNoData();
            }
        });
        addView(tvRetry);
        // Starts hidden, so nothing shows until a state is chosen.
        hideAllView();
    }

    public void setOnStateViewRefresh(IOnStateViewRefresh onStateViewRefresh) {
        this.onStateViewRefresh = onStateViewRefresh;
    }

    public void hideAllView() {
        setVisibility(GONE);
    }

    /** Data is shown: the place holder goes away. */
    public void setDataShow(boolean showRetry) {
        hideAllView();
    }

    /** Shows the no-data state; showRetry adds the retry button. */
    public void setNoDataShow(boolean showRetry) {
        noNetWork = false;
        // A hint set through setPlaceHint takes precedence over the default no-data string.
        tvHint.setText(placeHint != null ? placeHint : getResources().getString(R.string.common_state_no_data));
        show(showRetry);
    }

    /** Shows the no-network state; showRetry adds the retry button. */
    public void setNoNetWorkShow(boolean showRetry) {
        noNetWork = true;
        tvHint.setText(R.string.common_state_no_network);
        show(showRetry);
    }

    private void show(boolean showRetry) {
        // The retry button's visibility is set on every show, so an earlier true does not carry
        // over.
        tvRetry.setVisibility(showRetry ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public void setPlaceHint(String hint) {
        // The hint is kept for later no-data shows. The visible text changes now only outside the
        // no-network state, which keeps its own hint.
        placeHint = hint;
        if (!noNetWork) {
            tvHint.setText(hint);
        }
    }

    public void setPlaceImg(int resId, int width, int height) {
        ivPlace.setImageResource(resId);
        // width and height are pixels or LayoutParams constants, as LinearLayout.LayoutParams
        // takes them.
        ivPlace.setLayoutParams(new LayoutParams(width, height));
        ivPlace.setVisibility(VISIBLE);
    }

    /**
     * An overload that takes a ColorDrawable and sets it as the whole background, separate from
     * View's int version.
     */
    public void setBackgroundColor(ColorDrawable color) {
        setBackground(color);
    }
}
