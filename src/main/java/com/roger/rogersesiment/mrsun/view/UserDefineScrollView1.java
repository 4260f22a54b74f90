/*
 * A ScrollView that reports scroll changes to up to three listeners. onScrollChanged feeds the
 * vertical offset and an at-bottom flag, and onTouchEvent tracks a pull that starts at the top and
 * fires refresh on release. Each setter keeps one listener and replaces the previous one.
 */
package com.roger.rogersesiment.mrsun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 能报告滚动位置、是否到底，并在顶部下拉超过一段距离后触发刷新的 ScrollView
 */
public class UserDefineScrollView1 extends ScrollView {

    /** 触发刷新的下拉距离（dp） */
    private static final int PULL_DP = 80;

    private OnScrollY onScrollY;
    private OnScrollBottomListener bottomListener;
    private RefreshListener refreshListener;
    /**
     * The Y of the touch where a pull began at the top, or -1 when no pull is being tracked.
     */
    private float downY = -1;

    public UserDefineScrollView1(Context context) {
        super(context);
    }

    public UserDefineScrollView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollY(OnScrollY onScrollY) {
        this.onScrollY = onScrollY;
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener) {
        this.bottomListener = listener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollY != null) {
            onScrollY.getYvalue(t);
        }
        if (bottomListener != null && getChildCount() > 0) {
            // Called on every scroll change, with false as well as true; at bottom means the
            // scroll offset plus the view height reaches the child's measured height.
            bottomListener.srollToBottom(t + getHeight() >= getChildAt(0).getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = getScrollY() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Starts tracking mid-gesture once the content reaches the top, so scrolling up
                // and then pulling down in one gesture still counts.
                if (downY < 0 && getScrollY() == 0) {
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // 80dp is converted on each release: at density 2 the finger must move more than
                // 160 px.
                float pull = PULL_DP * getResources().getDisplayMetrics().density;
                if (downY >= 0 && getScrollY() == 0 && ev.getY() - downY > pull && refreshListener != null) {
                    refreshListener.onRefresh();
                }
                downY = -1;
                break;
        }
        // The base class still handles every event, so normal scrolling is unaffected.
        return super.onTouchEvent(ev);
    }

    public interface OnScrollY {
        void getYvalue(float y);
    }

    public interface OnScrollBottomListener {
        void srollToBottom(boolean onBottom);
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
