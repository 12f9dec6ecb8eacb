/*
 * Shows the picture of one health certificate and saves it through a download dialog. The
 * HealthCertEditBean arrives as a Serializable extra. Its getExamImg URL is used both for showing
 * the image and for the download. Each save writes a new, time-stamped JPG under the Pictures
 * directory of external storage.
 */
package com.jh.employeefiles.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.download.view.DownLoadFileDialog;
import com.jh.employeefiles.R;
import com.jh.employeefiles.tasks.bean.HealthCertEditBean;
import com.jh.fragment.JHBaseSkinFragmentActivity;
import com.jh.jhpicture.imageload.loader.JHImageLoader;

import java.io.File;

/**
 * Shows a certificate's picture and saves it to the public Pictures directory.
 */
public class HealthCertDownLoadActivity extends JHBaseSkinFragmentActivity implements View.OnClickListener {

    public static void startActivity(Context context, HealthCertEditBean editBean) {
        Intent intent = new Intent(context, HealthCertDownLoadActivity.class);
        // Passed as a Serializable, so the activity receives a copy of the bean, not the caller's
        // object.
        intent.putExtra("certEditBean", editBean);
        // No new-task flag is added, so the context must be an Activity.
        context.startActivity(intent);
    }

    private HealthCertEditBean editBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_cert_download);
        // The extra must be present, because its image URL is read a few lines below.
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
            // A millisecond timestamp in the name keeps repeated saves from overwriting each
            // other, for example HealthCert-1700000000000.jpg.
            String fileName = "HealthCert-" + System.currentTimeMillis() + ".jpg";
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + Environment.DIRECTORY_PICTURES + File.separator + fileName;
            // The dialog does the download of the image URL to this path, labelled as a JPG in
            // Pictures.
            DownLoadFileDialog.createDialog(this, editBean.getExamImg(), path, "JPG", fileName, Environment.DIRECTORY_PICTURES).show();
        }
    }
}
