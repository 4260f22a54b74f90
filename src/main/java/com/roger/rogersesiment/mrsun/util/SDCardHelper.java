/*
 * True only when external storage is mounted read-write; read-only mounts return false.
 */
package com.roger.rogersesiment.mrsun.util;

import android.os.Environment;

/**
 * 外部存储状态
 */
public class SDCardHelper {

    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
