/*
 * Answers whether the device currently has a connected network, using the system
 * ConnectivityManager.
 */
package com.roger.rogersesiment.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetUtil {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean hasNetConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info, which counts as not connected; a network that is
        // still connecting also returns false.
        return info != null && info.isConnected();
    }
}
