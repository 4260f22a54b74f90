/*
 * Shows a full-width action popup next to an anchor view with three wired rows that forward taps
 * to FocusOpListener. The row found under popup_focus_share_submiss calls relShare, the rel copy
 * row calls relCopy and the copy row calls copy. The constructor inflates popup_okone and binds
 * the handlers once; each handler reads the listener at tap time and ignores taps while it is
 * null. showPopupWindow opens above or below the anchor depending on the anchor's screen position
 * and shows the matching arrow.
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

public class StudyOkPopWindow extends PopupWindow {

    private View conentView;
    private Context context;

    private LinearLayout copyLay;
    private LinearLayout delLay;

    private LinearLayout relCopy;

    private LinearLayout shareLay;
    ImageView arrow_up;
    ImageView arrow_down;


    /**
     * Read on each tap; while it is null, all three rows stay inert.
     */
    private FocusOpListener listener;

    public StudyOkPopWindow(Context context) {
        super();
        this.context = context;
        this.initView();
    }

    private View backgroundView;

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the setters below fix the popup's width and height.
        conentView = inflater.inflate(R.layout.popup_okone, null);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        arrow_up = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_up);
        arrow_down = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_down);
        copyLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_copy_submiss);
        relCopy = (LinearLayout) conentView.findViewById(R.id.popup_focus_rel_copy_submiss);
        shareLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_share_submiss);
        // This share row is routed to relShare; the interface declares no plain share method.
        shareLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.relShare();
                }
            }
        });
        relCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.relCopy();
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

    }


    public void setOnFocusOpListener(FocusOpListener listener) {
        this.listener = listener;
    }

    /**
     * Reused between calls; each call fills it with the anchor's screen x and y.
     */
    int[] location = new int[2];
    public void showPopupWindow(View parent) {
        parent.getLocationOnScreen(location);
        LogUtil.i("View", "location[1]==" + location[1]);
        LogUtil.i("View","location[0]=="+location[0]);
        // Unspecified measure specs give the wrap-content height used for the upward offset.
        conentView.measure(0, 0);
        // With a screen height of 1600 the cut-off is 900, so an anchor at y 1000 opens upward and
        // one at y 900 drops below.
        if (location[1] > ScreenUtil.getScreenHeight()/2+100) {//上
            this.setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View","conentView.getMeasuredHeight()=="+conentView.getMeasuredHeight());
            // Anchor y 1000 and content height 200 put the popup's top at 800, so it ends at the
            // anchor's top edge.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - conentView.getMeasuredHeight());
        } else {//下
            this.setAnimationStyle(R.style.style_popup_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            // Opens directly beneath the anchor with zero x and y offset.
            showAsDropDown(parent, 0, 0);
        }
    }

    public interface FocusOpListener {

        public void relCopy();

        public void relShare();

        public void copy();

    }
}
