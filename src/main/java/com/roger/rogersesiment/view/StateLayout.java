/*
 * Placeholder shown over a list when loading fails or returns nothing. showError picks the text,
 * and any tap on the layout calls the registered listener's reCall.
 */
package com.roger.rogersesiment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 列表的状态页：请求失败（0）或没有数据（1）时显示提示，点击后回调重新请求
 */
public class StateLayout extends FrameLayout {

    private final TextView tipView;
    private OnStateLayoutCallListener listener;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(0xFF999999);
        tipView.setTextSize(15);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The tip text view is not clickable, so taps anywhere fall through to this listener; with
        // no listener set, a tap does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.reCall();
                }
            }
        });
    }

    /**
     * type 0：请求失败；1：没有数据
     */
    public void showError(int type) {
        // Only 0 means failure; every other value shows the no-data text. showError only changes
        // the text, so the caller has to make the layout visible.
        if (type == 0) {
            tipView.setText("加载失败，点击重试");
        } else {
            tipView.setText("暂无数据，点击刷新");
        }
    }

    public void setOnStateCallListener(OnStateLayoutCallListener listener) {
        this.listener = listener;
    }

    public interface OnStateLayoutCallListener {
        void reCall();
    }
}
