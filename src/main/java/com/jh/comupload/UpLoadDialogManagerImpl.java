/*
 * Uploads a list of files one at a time, behind a ProgressDialog. Each file is read whole,
 * Base64-encoded and posted as form data with its name and type. The server's address for the file
 * is stored in the UploadFileInfo before the next file starts. Calls must come in order:
 * initUploadDialog (creates the dialog), setUploadResultListener, then addUploadFiles. On the
 * first failure the chain stops and onFail is called; cancelling the dialog stops it and calls
 * onCancle. The shared cancelled flag silences any answers that arrive after a cancel.
 */
package com.jh.comupload;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Base64;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.dialog.ProgressDialog;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The upload component ("upload"/"IUpLoadDialogManager"): sends the files one after another to
 * the file server, which answers each file's address, behind a progress dialog that cancels the
 * upload when closed.
 */
public class UpLoadDialogManagerImpl implements IUpLoadDialogManager {

    /** The file server's answer. */
    public static class UploadRes {
        /**
         * Filled from the server's reply, which postHttpData turns into this class. Only
         * isSuccess, message and url are read.
         */
        private boolean isSuccess;
        private String message;
        private String url;
    }

    private ProgressDialog dialog;
    private IUploadResultListener listener;
    private boolean cancelled;

    @Override
    public void setUploadType(UploadConstants.UploadType type) {
        // OkHttpStream is the only type: each file goes in the body of its own request
    }

    @Override
    public void initUploadDialog(Activity activity) {
        // Resets the flag so the dialog can be reused for a new batch after a cancel.
        cancelled = false;
        dialog = new ProgressDialog(activity);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                cancelled = true;
                // The listener must already be set when the user cancels.
                listener.onCancle();
            }
        });
    }

    @Override
    public void setUploadResultListener(IUploadResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void addUploadFiles(List<UploadFileInfo> files) {
        dialog.show();
        upload(files, 0);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Each success callback calls this with the next index, so at most one request is in flight.
     * With two files the steps are index 0, then 1, then 2, which equals size and reports success.
     * An empty list succeeds at once.
     */
    private void upload(final List<UploadFileInfo> files, final int index) {
        // A reply that arrives after a cancel ends the chain here, without calling any listener
        // method.
        if (cancelled) {
            return;
        }
        if (index == files.size()) {
            dialog.dismiss();
            listener.onSuccess(files);
            return;
        }
        final UploadFileInfo info = files.get(index);
        Map<String, String> body = new HashMap<>();
        body.put("fileName", info.getFileName());
        body.put("fileType", String.valueOf(info.getUploadFileType()));
        try {
            // The whole file is held in memory. NO_WRAP keeps the Base64 text on a single line
            // with no line breaks.
            body.put("content", Base64.encodeToString(read(info.getFileLocalPath()), Base64.NO_WRAP));
        } catch (IOException e) {
            failed("读取文件失败");
            return;
        }
        // The path is appended directly, so the FileUploadAddress setting must end with a slash.
        String url = AddressConfig.getInstance().getAddress("FileUploadAddress") + "api/File/Upload";
        HttpRequestUtils.postHttpData(body, url, new ICallBack<UploadRes>() {
            @Override
            public void success(UploadRes res) {
                if (res != null && res.isSuccess) {
                    // The address is written into the caller's own UploadFileInfo, which is later
                    // handed back by onSuccess.
                    info.setFileNetUrl(res.url);
                    upload(files, index + 1);
                } else {
                    // A null reply gets a generic upload-failure message; otherwise the server's
                    // message is used.
                    failed(res == null ? "上传失败" : res.message);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                failed(errMsg);
            }
        }, UploadRes.class);
    }

    private void failed(String errMsg) {
        // After a cancel the user has already been told through onCancle, so failures are not
        // reported.
        if (!cancelled) {
            dialog.dismiss();
            listener.onFail(errMsg);
        }
    }

    private static byte[] read(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
