/*
 * Keeps a list of live Activity instances by listening to the application's lifecycle callbacks.
 * Each one is appended when it is created and dropped when it is destroyed, so the last element is
 * always the newest still alive. Only create and destroy matter; every other callback is empty.
 */
package com.roger.rogersesiment.mrsun.view.scrollactivity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * 注册在 Application 上，按创建顺序记下仍存活的 Activity（栈顶在末尾）
 */
public class ActivityHelper implements Application.ActivityLifecycleCallbacks {

    private final LinkedList<Activity> activities = new LinkedList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Activity does not override equals, so only that exact instance leaves the list, and an
        // instance never added is simply ignored.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
