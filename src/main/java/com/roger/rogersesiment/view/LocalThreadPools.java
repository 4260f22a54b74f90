/*
 * Process-wide singleton around a fixed pool of four threads; tasks beyond four wait in the pool's
 * queue until a thread is free.
 */
package com.roger.rogersesiment.view;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局后台线程池，网络请求等耗时任务在这里执行
 */
public class LocalThreadPools {

    private static final int POOL_SIZE = 4;
    private static LocalThreadPools instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE);

    private LocalThreadPools() {
    }

    public static synchronized LocalThreadPools getInstance(Context context) {
        if (instance == null) {
            instance = new LocalThreadPools();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * 已提交的任务执行完后关闭线程池；之后 getInstance 会新建一个
     */
    public void shutDown() {
        synchronized (LocalThreadPools.class) {
            // The shared instance is cleared only if it is still this one, so shutting down an
            // older pool cannot drop a newer one. After shutdown this instance rejects new tasks,
            // so anyone holding it must call getInstance again.
            if (instance == this) {
                instance = null;
            }
        }
        executor.shutdown();
    }
}
