/*
 * Refresh callbacks with empty defaults, so a listener overrides only the one it needs. Each
 * receives the layout so it can call the matching finish method.
 */
package com.jh.publicintelligentsupersion.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
