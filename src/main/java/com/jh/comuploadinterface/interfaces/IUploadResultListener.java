/*
 * Receives the single outcome of an upload batch: success, failure or cancel.
 */
package com.jh.comuploadinterface.interfaces;

import com.jh.comuploadinterface.dto.UploadFileInfo;

import java.util.List;

public interface IUploadResultListener {

    void onSuccess(List<UploadFileInfo> list);

    void onFail(String errMsg);

    void onCancle();
}
