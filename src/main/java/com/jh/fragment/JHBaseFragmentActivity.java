/*
 * Keeps one loading dialog per activity, created on the first show and reused after that.
 */
package com.jh.fragment;

import androidx.appcompat.app.AppCompatActivity;

import com.jh.common.dialog.ProgressDialog;

/** A fragment screen with a loading dialog. */
public class JHBaseFragmentActivity extends AppCompatActivity {

    private ProgressDialog loading;

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(this);
        }
        loading.show();
    }

    public void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden, so it can run on
        // every callback path.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
