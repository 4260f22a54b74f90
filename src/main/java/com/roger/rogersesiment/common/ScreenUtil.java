/*
 * Reads the screen height in pixels from system resources, so no Context is needed.
 */
package com.roger.rogersesiment.common;

import android.content.res.Resources;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtil {

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        // Uses the system display metrics rather than an Activity's configuration.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
