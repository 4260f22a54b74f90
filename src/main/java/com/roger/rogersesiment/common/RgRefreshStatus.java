package com.roger.rogersesiment.common;

/**
 * @className: RgRefreshStatus
 * @desc 刷新状态位
 */
public enum RgRefreshStatus {

    /**
     * These three values are the only refresh states; switches over them must cover each one.
     */
    IDLE, // 无状态
    PULL_DOWN, // 下拉刷新
    REFRESHING // 正在刷新
}
