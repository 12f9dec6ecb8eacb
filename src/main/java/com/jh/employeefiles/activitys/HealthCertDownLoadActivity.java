package com.jh.employeefiles.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.employeefiles.R;
import com.jh.employeefiles.tasks.bean.HealthCertEditBean;
import com.jh.fragment.JHBaseSkinFragmentActivity;
import com.jh.jhpicture.imageload.loader.JHImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Shows a certificate's picture and saves it to the public Pictures directory.
 */
public class HealthCertDownLoadActivity extends JHBaseSkinFragmentActivity implements View.OnClickListener {

    public static void startActivity(Context context, HealthCertEditBean editBean) {
        Intent intent = new Intent(context, HealthCertDownLoadActivity.class);
        intent.putExtra("certEditBean", editBean);
        context.startActivity(intent);
    }

    private HealthCertEditBean editBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_cert_download);
        editBean = (HealthCertEditBean) getIntent().getSerializableExtra("certEditBean");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.health_cert_download);
        findViewById(R.id.iv_return).setOnClickListener(this);
        findViewById(R.id.tv_download_save).setOnClickListener(this);
        JHImageLoader.with(this).url(editBean.getExamImg()).into((ImageView) findViewById(R.id.iv_download_pic));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.tv_download_save) {
            showLoading();
            final File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + Environment.DIRECTORY_PICTURES + File.separator + "JH-HealthCert-" + System.currentTimeMillis() + ".jpg");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean saved = save(file);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            if (saved) {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            }
                            BaseToast.getInstance(HealthCertDownLoadActivity.this, saved ? "已保存到相册" : "保存失败").show();
                        }
                    });
                }
            }).start();
        }
    }

    private boolean save(File file) {
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(editBean.getExamImg()).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
