/*
 * Shows a full-width popup beside an anchor view whose only wired action row forwards a tap to
 * FocusOpListener.report. The constructor inflates popup_mrsun and binds that handler once. The
 * listener is read at tap time, so it may be set later, and a null one ignores taps.
 * showPopupWindow chooses to open above or below the anchor and toggles the two arrow images to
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

public class MrsunPopWindow extends PopupWindow {

    private View conentView;
    private Context context;

    private LinearLayout reportLay;
    private LinearLayout copyLay;
    private LinearLayout delLay;

    private LinearLayout shareLay;
    ImageView arrow_up;
    ImageView arrow_down;

    private FocusOpListener listener;

    public MrsunPopWindow(Context context) {
        super();
        this.context = context;
        this.initView();
    }

    private View backgroundView;

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given, so width and height come from the setters below rather than from the
        // layout root.
        conentView = inflater.inflate(R.layout.popup_mrsun, null);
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
        reportLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_report_submiss);
        reportLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every tap, since the listener may be attached after construction or
                // never.
                if (listener!=null){
                    listener.report();
                }

            }
        });

    }


    public void setOnFocusOpListener(FocusOpListener listener) {
        this.listener = listener;
    }

    int[] location = new int[2];
    public void showPopupWindow(View parent) {
        parent.getLocationOnScreen(location);
        LogUtil.i("View", "location[1]==" + location[1]);
        LogUtil.i("View","location[0]=="+location[0]);
        // Gives the content its wrap-content size so that getMeasuredHeight is usable before the
        // first layout.
        conentView.measure(0, 0);
        // The anchor's y must exceed half the screen height plus 100 to open upward; with a screen
        // height of 1280 that means y greater than 740.
        if (location[1] > ScreenUtil.getScreenHeight()/2+100) {//上
            this.setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View","conentView.getMeasuredHeight()=="+conentView.getMeasuredHeight());
            // The popup's bottom lands on the anchor's top: anchor y 900 and content height 250
            // give a popup top of 650.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - conentView.getMeasuredHeight());
        } else {//下
            this.setAnimationStyle(R.style.style_popup_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            showAsDropDown(parent, 0, 0);
        }
    }

    public interface FocusOpListener {
        public void report();
    }
}
