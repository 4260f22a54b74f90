/*
 * Shows a full-width action popup next to an anchor view and forwards taps on its four action rows
 * to a FocusOpListener (copy, report, share, noport). The constructor inflates popup_badready and
 * binds every handler once. Each handler reads the listener field at tap time, so the listener can
 * be set before or after construction, and a null listener turns taps into no-ops. showPopupWindow
 * picks above or below the anchor from its vertical screen position and swaps the arrow images to
 * match.
 */
package com.roger.rogersesiment.mrsun.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.ScreenUtil;

public class BadReadyPopWindow extends PopupWindow {

    private View conentView;
    private Context context;

    private LinearLayout reportLay;
    private LinearLayout copy;
    private LinearLayout nolay;
    private LinearLayout delLay;


    private LinearLayout relShare;
    ImageView arrow_up;
    ImageView arrow_down;

    private FocusOpListener listener;

    public BadReadyPopWindow(Context context) {
        super();
        this.context = context;
        this.initView();
    }

    private View backgroundView;

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's size comes from the setWidth and setHeight calls
        // that follow rather than from the layout root.
        conentView = inflater.inflate(R.layout.popup_badready, null);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        arrow_up = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_up);
        arrow_down = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_down);
        reportLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_share_submiss);
        relShare = (LinearLayout) conentView.findViewById(R.id.popup_focus_share_rel_submiss);
        nolay = (LinearLayout) conentView.findViewById(R.id.popup_focus_no_submiss);

        copy= (LinearLayout) conentView.findViewById(R.id.popup_focus_copy_submiss);

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.copy();
                }
            }
        });
        reportLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.report();
                }
            }
        });
        relShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.share();
                }

            }
        });
        nolay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.noport();
                }
            }
        });

    }


    public void setOnFocusOpListener(FocusOpListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by every call; getLocationOnScreen overwrites index 0 with the anchor's screen x and
     * index 1 with its y.
     */
    int[] location = new int[2];
    public void showPopupWindow(View parent) {
        parent.getLocationOnScreen(location);
        LogUtil.i("View", "location[1]==" + location[1]);
        LogUtil.i("View","location[0]=="+location[0]);
        // Unspecified measure specs give the content's wrap-content height, which the upward
        // branch needs even before the popup has ever been laid out.
        conentView.measure(0, 0);
        // Example: with a screen height of 1920 the threshold is 1920/2+100 = 1060, so an anchor
        // at y 1200 opens upward and one at y 800 opens downward.
        if (location[1] > ScreenUtil.getScreenHeight()/2+100) {//上
            this.setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View","conentView.getMeasuredHeight()=="+conentView.getMeasuredHeight());
            // Places the popup's top one content height above the anchor's top. With y 1200 and
            // height 300 it lands at y 900, with its left edge at the anchor's x.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - conentView.getMeasuredHeight());
        } else {//下
            this.setAnimationStyle(R.style.style_popup_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            showAsDropDown(parent, 0, 0);
        }
    }

    public interface FocusOpListener {
        public void noport();

        public void copy();

        public void share();

        public void report();
    }
}
