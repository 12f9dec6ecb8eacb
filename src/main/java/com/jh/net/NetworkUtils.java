/*
 * A single static check of the active network through ConnectivityManager, which needs the
 * ACCESS_NETWORK_STATE permission.
 */
package com.jh.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** The active network's ConnectivityManager type (0 = mobile, 1 = wifi), -1 when offline. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not connected also yields -1.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
