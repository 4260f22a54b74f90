// Stand-in for SmartRefreshLayout 1.0.x: a FrameLayout that holds its content and calls the refresh
// listener on a pull down at the top, the load-more listener on a pull up at the end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private final int touchSlop;
    private View content;
    private View headerView;
    private View footerView;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean loadmoreWhenContentNotFull;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (headerView == null) {
            content = getChildCount() > 0 ? getChildAt(0) : null;
            Context ctx = getContext();
            headerView = (View) (sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(ctx, this) : new ClassicsHeader(ctx));
            footerView = (View) (sFooterCreater != null ? sFooterCreater.createRefreshFooter(ctx, this) : new ClassicsFooter(ctx));
            addBar(headerView, Gravity.TOP);
            addBar(footerView, Gravity.BOTTOM);
        }
    }

    private void addBar(View bar, int gravity) {
        bar.setVisibility(GONE);
        applyColors(bar);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    /** 第一个颜色作背景，第二个作文字颜色 */
    @Override
    public void setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (headerView != null) {
            applyColors(headerView);
            applyColors(footerView);
        }
    }

    private void applyColors(View bar) {
        if (primaryColors == null || primaryColors.length == 0) {
            return;
        }
        bar.setBackgroundColor(primaryColors[0]);
        if (primaryColors.length > 1 && bar instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) bar;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    ((TextView) group.getChildAt(i)).setTextColor(primaryColors[1]);
                }
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableLoadmoreWhenContentNotFull(boolean enable) {
        loadmoreWhenContentNotFull = enable;
    }

    /**
     * Hides the header at once; the library instead animates the header back and moves the content
     * with it.
     */
    public void finishRefresh() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loading = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return checkPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        checkPull(ev);
        return true;
    }

    /** 按下后竖直拖动超过 touchSlop：顶部下拉即刷新，底部上拉即加载更多；触发后本次手势由本布局消费 */
    private boolean checkPull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || refreshing || loading) {
            return false;
        }
        float dy = ev.getY() - downY;
        boolean canUp = content != null && content.canScrollVertically(-1);
        boolean canDown = content != null && content.canScrollVertically(1);
        // Refresh fires as soon as a move passes the touch slop, and the header only turns
        // visible. In the library the content and header follow the finger, and refresh fires on
        // release past the trigger height.
        if (dy > touchSlop && !canUp && refreshListener != null) {
            refreshing = true;
            show(headerView);
            refreshListener.onRefresh(this);
            return true;
        }
        if (dy < -touchSlop && !canDown && enableLoadmore && loadmoreListener != null
                && (canUp || loadmoreWhenContentNotFull)) {
            loading = true;
            show(footerView);
            loadmoreListener.onLoadmore(this);
            return true;
        }
        return false;
    }

    private void show(View bar) {
        if (bar != null) {
            bar.setVisibility(VISIBLE);
            bar.bringToFront();
        }
    }
}
