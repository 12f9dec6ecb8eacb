/*
 * Retry callbacks from PbStateView; which one runs depends on whether the no-network state was
 * shown last.
 */
package com.jh.publicintelligentsupersion.interfaces;

public interface IOnStateViewRefresh {
    void refreshForNoData();

    void refreshForNoNetWork();
}
