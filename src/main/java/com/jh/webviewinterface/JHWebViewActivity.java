/*
 * Opens a page in a WebView under a title bar. Starter packs the JHWebViewData into the Intent as
 * a Serializable extra under DATA. onCreate reads it back with the same key, puts the title in the
 * bar and loads the url. The bar's left button closes the screen.
 */
package com.jh.webviewinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jh.jhstyle.view.JHTitleBar;
import com.jh.ordermeal.R;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;

/**
 * Stand-in for the app's web-view component, which is not rebuilt here: a plain screen, the title
 * bar with JHWebViewData's title over an android.webkit.WebView showing its url.
 */
public class JHWebViewActivity extends Activity {

    private static final String DATA = "jhWebViewData";

    /** Opens the screen; registered in ImplerControl as the web-view component's IStartJHWebViewActivity. */
    public static class Starter implements IStartJHWebViewActivity {
        @Override
        public void startJHWebViewActivity(Context context, JHWebViewData data, boolean flag) {
            Intent intent = new Intent(context, JHWebViewActivity.class).putExtra(DATA, data);
            // Starting an activity from a non-Activity context, such as the Application, needs
            // FLAG_ACTIVITY_NEW_TASK; started from an Activity, the new screen joins that
            // activity's task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jh_webview);
        // The key must match the one Starter used to put the extra.
        JHWebViewData data = (JHWebViewData) getIntent().getSerializableExtra(DATA);
        JHTitleBar titleBar = findViewById(R.id.jh_webview_title_bar);
        titleBar.setTitleText(data.getTitle());
        titleBar.setOnViewClick(new JHTitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onCenterClick() {
            }

            @Override
            public void onRightClick() {
            }
        });
        WebView webView = findViewById(R.id.jh_webview);
        // With a WebViewClient set, links followed on the page load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(data.getUrl());
    }
}
