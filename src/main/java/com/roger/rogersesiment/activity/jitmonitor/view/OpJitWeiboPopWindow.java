/*
 * Shows a full-width, transparent popup of action rows anchored to a given view, and passes each
 * tap to a JitOpListener. The constructor inflates the layout and attaches every click handler
 * once. Each handler reads the listener field at tap time, so setOnJitOpListener may be called
 * before or after the popup is shown. showPopupWindow checks how low the anchor sits on screen,
 * then opens the popup above it with the down arrow or below it with the up arrow.
 */
package com.roger.rogersesiment.activity.jitmonitor.view;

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
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.ScreenUtil;

public class OpJitWeiboPopWindow extends PopupWindow {

    private View conentView;
    private Context context;//上下文
    private View backgroundView;//背景View


    ImageView arrow_up;//上箭头
    ImageView arrow_down;//下箭头

    private LinearLayout reportLay,copyLay,shareLay,delLay;
    private LinearLayout follow;
    /**
     * Buffer reused on each showPopupWindow call; getLocationOnScreen overwrites it with the
     * anchor's top-left corner in screen pixels, [0] as x and [1] as y.
     */
    int location[] = new int[2];

    public OpJitWeiboPopWindow(Context context) {

        this.context = context;
        initView();
    }
    /**
     * Stays null until setOnJitOpListener is called, and taps made before then do nothing.
     */
    private JitOpListener listener;


    private void initView() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, because the PopupWindow becomes the container when
        // setContentView runs next.
        conentView = inflater.inflate(R.layout.popup_jit_monitor_weibo, null);

        //设置弹出窗体的View
        setContentView(conentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable plus outside-touchable lets a touch outside the content dismiss the popup; the
        // non-null transparent background set below is what makes that dismissal work on older
        // platform versions.
        this.setOutsideTouchable(true);
        //刷新状态
        this.update();
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //弹框
        arrow_up = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_up);
        arrow_down = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_down);
        reportLay = conentView.findViewById(R.id.popup_focus_report_submiss);
        copyLay = conentView.findViewById(R.id.popup_focus_copy_submiss);
        shareLay = conentView.findViewById(R.id.popup_focus_share_submiss);
        delLay = conentView.findViewById(R.id.popup_focus_delete_submiss);
        delLay = conentView.findViewById(R.id.popup_focus_delete_submiss);
        follow = conentView.findViewById(R.id.popup_jit_weibo_follow);

        // All five handlers follow the same pattern: check for a listener, then call its matching
        // method and nothing else. The popup is not dismissed here, so the listener must close it
        // if needed.
        reportLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.report();
                }
            }
        });

        copyLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.copy();
                }
            }
        });


        shareLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.share();
                }
            }
        });

        delLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.del();
                }
            }
        });

        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.follow();
                }
            }
        });

    }

    /**
     * 设置操作监听
     *
     * @param listener
     */
    public void setOnJitOpListener(JitOpListener listener) {
        // Replaces any previous listener; passing null turns all five actions into no-ops.
        this.listener = listener;
    }



    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {

        // Reads the anchor's current screen position on every call, so a scrolled list item is
        // placed correctly each time it is shown.
        parent.getLocationOnScreen(location);
        LogUtil.i("View", "location[1]==" + location[1]);
        LogUtil.i("View", "location[0]==" + location[0]);

        // measure(0, 0) passes UNSPECIFIED specs, which gives the content's natural height; the
        // above-anchor branch uses that height to compute its y offset.
        conentView.measure(0, 0);

        // Uses integer division. For example, a screen height of 1920 gives a threshold of 960 +
        // 100 = 1060, so an anchor whose top is at y=1200 opens upward and one at y=500 drops
        // down.
        if(location[1] > (ScreenUtil.getScreenHeight()/2)+100) {
            // 设置窗口的进入动画
            this.setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View", "conentView.getMeasuredHeight()==" + conentView.getMeasuredHeight());
            // The popup's bottom edge lands on the anchor's top: with the anchor at 1200 and a
            // content height of 300, the popup is drawn at y=900, with x taken from the anchor's
            // left edge.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0],
                    location[1] - conentView.getMeasuredHeight());
        }else{
            // 设置窗口的进入动画
            this.setAnimationStyle(R.style.style_popup_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            // Places the popup directly under the anchor with no offset.
            showAsDropDown(parent, 0, 0);
        }


    }

}
