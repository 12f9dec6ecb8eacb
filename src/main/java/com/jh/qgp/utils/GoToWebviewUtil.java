/*
 * Opens a URL with its title in the app's web view screen by handing both to
 * JHWebReflection.startJHWebview.
 */
package com.jh.qgp.utils;

import android.content.Context;

import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

public class GoToWebviewUtil {

    public static void goToWebview(Context context, String url, String title) {
        JHWebReflection.startJHWebview(context, new JHWebViewData(url, title));
    }
}
