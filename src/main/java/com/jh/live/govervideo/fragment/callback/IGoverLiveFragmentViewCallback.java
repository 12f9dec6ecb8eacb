/*
 * Receives GoverLiveFragmentPresenter's device-list outcome: the unchecked reply on success,
 * otherwise only the message.
 */
package com.jh.live.govervideo.fragment.callback;

import com.jh.live.tasks.dtos.results.ResultGetUserDeviceListGDto;

public interface IGoverLiveFragmentViewCallback {
    void getUserDeviceListGSuccess(ResultGetUserDeviceListGDto resultDto);

    void getUserDeviceListGFail(String msg);
}
