/*
 * Shows a full-width popup of action rows (report, copy, share, delete, follow, snapshot) next to
 * an anchor view and forwards each tap to a JitOpListener. The constructor inflates the layout and
 * wires every handler once, and a listener can be attached afterwards at any time. showPopupWindow
 * reads the anchor's screen position, then opens the popup above the anchor when it sits low on
 * the screen and below it otherwise, switching the animation and which arrow is visible.
 */
package com.roger.rogersesiment.activity.submitted.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.jitmonitor.view.JitOpListener;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.ScreenUtil;

public class SubmittedPopWindow extends PopupWindow {
    private Context context;
    private View conentView;
    private View backgroundView;
    private LinearLayout shareLay;
    private LinearLayout snapshot;// 快照
    private LinearLayout copyLay;
    private LinearLayout reportLay, delLay;
    /**
     * Reused buffer filled by getLocationOnScreen: index 0 holds the screen x and index 1 the
     * screen y of the anchor's top-left corner.
     */
    int[] location = new int[2];
    private LinearLayout follow;// 关注
    private JitOpListener listener;
    ImageView arrow_up;
    ImageView arrow_down;

    public SubmittedPopWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_submitted_list, null);

        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // Focusable and outside-touchable, together with the non-null background set below, let a
        // tap outside the window or the back key dismiss the popup.
        setOutsideTouchable(true);
        // 刷新状态
        update();
        // 设置透明背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        arrow_up = (ImageView)conentView.findViewById(R.id.popup_focus_arrow_up);
        arrow_down = (ImageView)conentView.findViewById(R.id.popup_focus_arrow_down);
        reportLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_report_submiss);
        copyLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_copy_submiss);
        shareLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_share_submiss);
        delLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_delete_submiss);
        follow = (LinearLayout) conentView.findViewById(R.id.popup_jit_news_follow);
        snapshot = (LinearLayout) conentView.findViewById(R.id.popup_jit_news_snapshot);

       // Each handler checks for null, so taps made before setOnJitOpListener are ignored. No
       // handler dismisses the popup itself.
       reportLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.report();
                }
            }
        });

        copyLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.copy();
                }
            }
        });

        shareLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.share();
                }
            }
        });

        delLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.del();
                }
            }
        });

        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.follow();
                }
            }
        });

        snapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.snapshot();
                }
            }
        });
    }

    public void setOnJitOpListener(JitOpListener listener){
        this.listener = listener;
    }
    public void showPopupWindow(View v){
        //获取v的位置坐标
        v.getLocationOnScreen(location);
        LogUtil.i("View","location[1]=="+location[1]);
        LogUtil.i("View","location[0]=="+location[0]);
        //需要先测量PopupWindow还未弹出时的宽高值
        conentView.measure(0,0);
        // The threshold is half the screen height plus 100 px. On a 1920 px screen it is 1060, so
        // an anchor at y=1200 opens the popup above it and one at y=900 opens it below.
        if(location[1]>(ScreenUtil.getScreenHeight()/2)+100){
            setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View","conentView.getMeasuredHeight()=="+conentView.getMeasuredHeight());
            // NO_GRAVITY treats the coordinates as the popup's top-left corner, so subtracting the
            // measured height puts the popup's bottom edge on the anchor's top, with the down
            // arrow pointing at it.
            showAtLocation(v,Gravity.NO_GRAVITY,location[0],location[1] - conentView.getMeasuredHeight());
        }else{
            setAnimationStyle(R.style.style_popup_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            // Drops the popup directly below the anchor's bottom edge with no offset, with the up
            // arrow pointing back at the anchor.
            showAsDropDown(v, 0, 0);
        }
    }
}
