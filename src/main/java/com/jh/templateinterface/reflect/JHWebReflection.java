/*
 * Asks ImplerControl for the web-view component's implementation by name and, only when one is
 * returned, starts its screen with the given data; otherwise the call does nothing.
 */
package com.jh.templateinterface.reflect;

import android.content.Context;

import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

/** Opens the web-view component's screen, when the program has one. */
public class JHWebReflection {

    public static void startJHWebview(Context context, JHWebViewData data) {
        // The cast assumes whatever that name returns implements IStartJHWebViewActivity.
        IStartJHWebViewActivity impl = (IStartJHWebViewActivity) ImplerControl.getInstance()
                .getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
        if (impl != null) {
            impl.startJHWebViewActivity(context, data, false);
        }
    }
}
