/*
 * Wraps one private SharedPreferences file for string, boolean and int values. Each instance
 * resolves its Context only when it first reads or writes. A static fallback Context lets an
 * instance built with null still work, as long as some earlier call had a real Context.
 */
package com.roger.rogersesiment.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装，所有键存在同一个文件 {@link #SP_NAME} 中
 */
public class SpHelper {

    public static final String SP_NAME = "rogersesiment_sp";

    /** 最近一次可用的 Context，构造时传入 null 时使用 */
    private static Context lastContext;

    private final Context context;

    private SpHelper(Context context) {
        this.context = context;
    }

    /**
     * 可在 Activity/Service 字段初始化时调用：Context 在第一次读写时才使用
     */
    public static SpHelper getInstance(Context context) {
        // A new wrapper on every call; all of them share the same underlying file.
        return new SpHelper(context);
    }

    private SharedPreferences sp() {
        // Uses this instance's Context, else the one saved by the last call; if both are null the
        // next line throws NullPointerException.
        Context c = context != null ? context : lastContext;
        // Saves the application Context, not the Activity, so the static fallback does not keep an
        // Activity alive.
        lastContext = c.getApplicationContext();
        return c.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; the new value is readable at once in this
        // process.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
