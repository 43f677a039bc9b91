/*
 * Reports whether the device has an active network that is connected, asking ConnectivityManager
 * through the application context; having no active network at all counts as offline.
 */
package com.telsarel.honghelogistics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetCheckUtils {

    //是否有已连接的网络
    public static boolean checkNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) UIUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
