/*
 * Thin logging wrappers, plus a helper that renders a parameter map as query-string-like text for
 * log output.
 */
package com.roger.rogersesiment.mrsun.util;

import android.util.Log;

import java.util.Map;

/**
 * mrsun 模块的日志工具：D/E 直接输出，paramsConvertUrl 把请求参数拼成 "?k=v&k2=v2" 便于打印
 */
public class LogUtils {

    public static void D(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static String paramsConvertUrl(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The first entry gets "?" and the rest get "&", so {a=1, b=2} gives "?a=1&b=2" in
                // map iteration order; a null or empty map gives "". Keys and values are appended
                // without encoding.
                sb.append(sb.length() == 0 ? "?" : "&").append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        return sb.toString();
    }
}
