/*
 * Keeps a static stack of open Activities so they can all be closed together, for example when the
 * login expires. Activities enter through addActivity and leave through finishActivity or
 * finishAllActivity. The stack holds references until one of those removes them.
 */
package com.roger.rogersesiment.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：登录失效、退出时一次关闭所有页面
 */
public class AppManager {

    private static AppManager instance;
    /**
     * Static and shared by every caller, independent of the singleton instance.
     */
    private static final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        // Created lazily on first call and reused after that.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的 Activity 并移出栈
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removed before finishing, so the stack no longer holds it even if it was already
        // finishing.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束栈中所有 Activity
     */
    public static void finishAllActivity() {
        // Iterates a copy, so a finish that leads back into this class to remove an entry cannot
        // break the loop with a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clears afterwards, so entries that were null or already finishing are dropped too.
        activityStack.clear();
    }
}
