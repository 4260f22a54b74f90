/*
 * Throttles clicks app-wide through one static timestamp: a click passes only if a full second has
 * gone by since the last click that passed, and the first click always passes because the
 * timestamp starts at 0.
 */
package com.roger.rogersesiment.vesion_2.util;

/**
 * 防连点：距上次放行不足 1 秒的点击不放行
 */
public class FastUtil {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    /** true 表示这次点击放行 */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
