/*
 * Thin wrapper over android.util.Log; every level passes the message through String.valueOf.
 */
package com.roger.rogersesiment.common;

import android.util.Log;

/**
 * 日志工具类（android.util.Log）。dd/ii/ee 与 d/i/e 级别相同，调用处用来标记生命周期等日志
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void dd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void ii(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void ee(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
