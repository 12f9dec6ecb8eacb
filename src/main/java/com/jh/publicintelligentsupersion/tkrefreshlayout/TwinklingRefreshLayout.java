/*
 * Wraps one content view between a top bar and a bottom bar, each 60dp tall. A drag the content
 * cannot scroll itself is intercepted and moves the content by half the finger distance. On
 * release past one bar height, it calls startRefresh or startLoadMore, which slide the content to
 * uncover a bar and notify the listener. The two actions exclude each other and block dragging
 * until finishRefreshing or finishLoadmore clears the flag and puts the content back.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.BallPulseView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * Holds one content child (from XML). Pulling the content down at its top starts a refresh,
 * pushing it up at its bottom starts a load-more; the header or bottom view shows until
 * finishRefreshing() / finishLoadmore().
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private final FrameLayout headerContainer;
    private final FrameLayout bottomContainer;
    /**
     * 60dp in pixels; at density 2 this is 120px, which is both the bar height and the release
     * distance that triggers an action.
     */
    private final int barHeight;
    /**
     * Minimum finger travel before a drag is taken from the content, so taps and small jitters
     * still reach it.
     */
    private final int touchSlop;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Set on ACTION_DOWN by either touch method. The intercept path matters because onTouchEvent
     * misses the down event when a child consumes it.
     */
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The bars are added before any XML children, so the content is added later and draws
        // above them; translating the content uncovers a bar.
        headerContainer = bar(Gravity.TOP);
        bottomContainer = bar(Gravity.BOTTOM);
        setHeaderView(new ProgressLayout(context));
        setBottomView(new BallPulseView(context));
    }

    private FrameLayout bar(int gravity) {
        FrameLayout bar = new FrameLayout(getContext());
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    private View content() {
        // The first child that is neither bar is the content. With several XML children the others
        // are ignored, and with none every move does nothing.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != bottomContainer) {
                return child;
            }
        }
        return null;
    }

    private static void show(FrameLayout container, View view) {
        container.removeAllViews();
        container.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View header) {
        show(headerContainer, header);
    }

    public void setBottomView(View bottom) {
        show(bottomContainer, bottom);
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /** There is no fling over-scroll here, so nothing to switch. */
    public void setOverScrollRefreshShow(boolean show) {
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    private void moveContent(float dy) {
        View content = content();
        if (content != null) {
            content.setTranslationY(dy);
        }
    }

    public void startRefresh() {
        // Both start methods refuse while either action runs, so at most one action is active at a
        // time.
        if (!enableRefresh || refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        headerContainer.setVisibility(VISIBLE);
        moveContent(barHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (!enableLoadmore || refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        bottomContainer.setVisibility(VISIBLE);
        moveContent(-barHeight);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        headerContainer.setVisibility(GONE);
        moveContent(0);
    }

    public void finishLoadmore() {
        loadingMore = false;
        bottomContainer.setVisibility(GONE);
        moveContent(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        // No interception while an action runs, so the content stays scrollable during loading.
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Takes over a downward drag only when the content is at its top, and an upward drag
            // only when it is at its bottom; otherwise the content keeps scrolling.
            return dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)
                    || dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false during an action leaves the touches unhandled by this view.
        if (refreshing || loadingMore) {
            return false;
        }
        // Half the finger distance, so the content follows with resistance: a 300px pull gives
        // 150. For ACTION_DOWN this value uses the old downY but is never read.
        float dy = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && enableRefresh || dy < 0 && enableLoadmore) {
                    // Clamped to two bar heights either way, so with 120px bars the content moves
                    // at most 240px.
                    moveContent(Math.max(-2 * barHeight, Math.min(2 * barHeight, dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The content snaps back first, and a started action then sets its own offset.
                // With refresh enabled and 120px bars, a 150px shift starts a refresh, while 100px
                // does nothing.
                moveContent(0);
                if (dy >= barHeight && enableRefresh) {
                    startRefresh();
                } else if (dy <= -barHeight && enableLoadmore) {
                    startLoadMore();
                }
                return true;
            default:
                moveContent(0);
                return true;
        }
    }
}
