/*
 * Keeps a started service alive with no work of its own: each start only logs, and the sticky
 * return asks the system to recreate the service after it is killed.
 */
package com.roger.rogersesiment.mrsun.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.roger.rogersesiment.common.LogUtil;

/**
 * 常驻后台的服务（由 DaemonEnv.initialize 启动）：被系统回收后按 START_STICKY 重新拉起，使应用进程保持存活
 */
public class TraceServiceImpl extends Service {

    private static final String TAG = "TraceServiceImpl";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d(TAG, "常驻服务已启动");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so it runs only as a started service.
        return null;
    }
}
