/*
 * The contract of an upload component that shows its own progress dialog. Results are reported
 * through IUploadResultListener.
 */
package com.jh.comuploadinterface.interfaces;

import android.app.Activity;

import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;

import java.util.List;

/**
 * Uploads files behind a progress dialog; addUploadFiles starts the upload.
 */
public interface IUpLoadDialogManager {

    void setUploadType(UploadConstants.UploadType type);

    /**
     * Must be called before addUploadFiles and setCanceledOnTouchOutside, which use the dialog it
     * creates.
     */
    void initUploadDialog(Activity activity);

    void setUploadResultListener(IUploadResultListener listener);

    void addUploadFiles(List<UploadFileInfo> files);

    void setCanceledOnTouchOutside(boolean cancel);
}
