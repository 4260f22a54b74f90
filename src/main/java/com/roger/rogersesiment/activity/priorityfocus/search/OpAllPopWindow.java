/*
 * Builds the "more" popup for a site-wide search item from the shared popup_focus layout, keeping
 * only the report, copy and share rows. Each row's click is forwarded to the single
 * OpPopWindowListener, if one is set. showPopupWindow decides where the popup goes: it reads the
 * anchor's screen position, measures the content, then opens it either above or below the anchor
 * with the matching arrow and animation. Set the listener before showing; a tap with no listener
 * does nothing. The popup stays open after a tap unless the listener dismisses it.
 */
package com.roger.rogersesiment.activity.priorityfocus.search;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.ScreenUtil;

/**
 * 全网搜索条目的更多弹出框：上报、复制、分享（popup_focus 中的删除、交办两项隐藏）
 */
public class OpAllPopWindow extends PopupWindow {

    /**
     * Root of the inflated popup_focus layout; the arrows and buttons are all looked up inside it.
     */
    private View conentView;
    private View arrowUp, arrowDown;
    private OpPopWindowListener listener;
    /**
     * Reused on every show; getLocationOnScreen fills index 0 with x and index 1 with y.
     */
    private int[] location = new int[2];

    public OpAllPopWindow(Context context) {
        super();
        conentView = LayoutInflater.from(context).inflate(R.layout.popup_focus, null);
        setContentView(conentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置背景后点击外部和返回键才能关闭
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        arrowUp = conentView.findViewById(R.id.popup_focus_arrow_up);
        arrowDown = conentView.findViewById(R.id.popup_focus_arrow_down);
        conentView.findViewById(R.id.popup_focus_delete_submiss).setVisibility(View.GONE);
        conentView.findViewById(R.id.layoutjiaobansend).setVisibility(View.GONE);
        conentView.findViewById(R.id.popup_focus_report_submiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.report();
            }
        });
        conentView.findViewById(R.id.popup_focus_copy_submiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.copy();
            }
        });
        conentView.findViewById(R.id.popup_focus_share_submiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.share();
            }
        });
    }

    public void setOnJitOpListener(OpPopWindowListener listener) {
        this.listener = listener;
    }

    /**
     * 锚点在屏幕下半部分时显示在其上方，否则显示在其下方
     */
    public void showPopupWindow(View parent) {
        parent.getLocationOnScreen(location);
        // Passing 0 for both specs means UNSPECIFIED, so getMeasuredHeight gives the content's
        // natural height, which is needed to place it above the anchor.
        conentView.measure(0, 0);
        // The threshold is half the screen plus 100 px. On a 1920 px screen that is 1060, so an
        // anchor at y=1200 opens upward and one at y=900 opens downward.
        if (location[1] > ScreenUtil.getScreenHeight() / 2 + 100) {
            setAnimationStyle(R.style.style_popup_up);
            arrowUp.setVisibility(View.GONE);
            arrowDown.setVisibility(View.VISIBLE);
            // Placing the top at anchor y minus the measured height makes the popup's bottom edge
            // meet the anchor's top.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - conentView.getMeasuredHeight());
        } else {
            setAnimationStyle(R.style.style_popup_down);
            arrowUp.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.GONE);
            showAsDropDown(parent, 0, 0);
        }
    }

    public interface OpPopWindowListener {
        void report();

        void copy();

        void share();
    }
}
