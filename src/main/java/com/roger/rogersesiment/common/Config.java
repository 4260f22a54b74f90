package com.roger.rogersesiment.common;

/**
 * Hawk 存储用到的键
 */
public class Config {

    /** 搜索历史（List<String>） */
    public static final String SEARCHHISTORY = "SEARCHHISTORY";
}
