/*
 * show starts one background thread, and only on its first call. download streams the response
 * into path and posts the percentage updates, then the dismiss and toast, to the main thread
 * through main, since views may only be touched there. The user cannot cancel the dialog, so it
 * stays open until the download ends.
 */
package com.jh.common.download.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.ordermeal.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into the file path on a background thread while showing the progress; closes
 * when done and tells where the file was saved, or that it failed.
 */
public class DownLoadFileDialog extends Dialog {

    private final String url;
    private final String path;
    private final TextView tvProgress;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Stops a second download from starting when show is called again. It is read and written only
     * on the thread that calls show.
     */
    private boolean started;

    private DownLoadFileDialog(Context context, String url, String path) {
        super(context);
        this.url = url;
        this.path = path;
        tvProgress = new TextView(context);
        // The padding is 48 raw pixels and is not scaled by density.
        tvProgress.setPadding(48, 48, 48, 48);
        tvProgress.setText(context.getString(R.string.common_downloading, 0));
        setContentView(tvProgress);
        setCancelable(false);
    }

    /** type and dir name the file kind and its folder; path is the whole file path. */
    public static DownLoadFileDialog createDialog(Context context, String url, String path, String type,
                                                  String fileName, String dir) {
        return new DownLoadFileDialog(context, url, path);
    }

    @Override
    public void show() {
        super.show();
        if (started) {
            return;
        }
        started = true;
        new Thread(this::download).start();
    }

    private void download() {
        boolean saved = false;
        File file = new File(path);
        try {
            // Creates missing parent folders. If that fails, the error shows up when the file is
            // opened below.
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // getContentLengthLong gives -1 when the server sends no length. No progress is
                // posted then, and the text stays at 0 until the end.
                long total = connection.getContentLengthLong();
                long done = 0;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Multiplying before dividing keeps whole percents: 4096 of 8192 bytes
                        // gives 409600 / 8192 = 50. The long arithmetic avoids overflow on large
                        // files.
                        int percent = (int) (done * 100 / total);
                        // percent is effectively final so the lambda can capture it. One post is
                        // queued per chunk, so many updates may wait on the main thread.
                        main.post(() -> tvProgress.setText(getContext().getString(R.string.common_downloading, percent)));
                    }
                }
                saved = true;
            } finally {
                // disconnect runs after both streams are closed, and also when reading fails.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, including an HTTP error status that makes getInputStream throw, deletes
            // the partial file and leaves saved false.
            file.delete();
        }
        final boolean ok = saved;
        main.post(() -> {
            dismiss();
            Toast.makeText(getContext(), ok ? getContext().getString(R.string.common_download_saved, path)
                    : getContext().getString(R.string.common_download_failed), Toast.LENGTH_SHORT).show();
        });
    }
}
