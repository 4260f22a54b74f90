/*
 * Shows a full-width action popup beside an anchor view. Its label is replaced with fixed text,
 * and its three rows forward taps to FocusOpListener's relCopy, share and copy. The constructor
 * inflates popup_ok, sets the label and binds each row once; the handlers read the listener at tap
 * time and do nothing while it is null. showPopupWindow chooses whether to open above or below the
 * anchor from its screen position and swaps the arrow images to point at it.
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
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.ScreenUtil;

public class StudyOperaPopWindow extends PopupWindow {

    private View conentView;
    private Context context;

    private LinearLayout copyLay;
    private LinearLayout delLay;

    private LinearLayout reCopy;

    private LinearLayout shareLay;
    ImageView arrow_up;
    ImageView arrow_down;
    TextView tv;


    /**
     * Consulted on every tap, so it can be attached after construction.
     */
    private FocusOpListener listener;

    public StudyOperaPopWindow(Context context) {
        super();
        this.context = context;
        this.initView();
    }

    private View backgroundView;

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent passed, the popup's size comes from setWidth and setHeight below, not
        // from the layout root.
        conentView = inflater.inflate(R.layout.popup_ok, null);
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
        shareLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_share_submiss);
        reCopy=(LinearLayout) conentView.findViewById(R.id.popup_focus_rel_copy_submiss);
        tv= (TextView) conentView.findViewById(R.id.tv);
        // Overwrites whatever text the layout gives this view, each time a popup is constructed.
        tv.setText("已落实");
        reCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.relCopy();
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
     * One array reused by every call; getLocationOnScreen rewrites both entries each time.
     */
    int[] location = new int[2];
    public void showPopupWindow(View parent) {
        parent.getLocationOnScreen(location);
        LogUtil.i("View", "location[1]==" + location[1]);
        LogUtil.i("View","location[0]=="+location[0]);
        // Unspecified measure specs let the content report its wrap-content height before it has
        // ever been laid out.
        conentView.measure(0, 0);
        // With a screen height of 1920 the cut-off is 1060, so an anchor at y 1100 opens upward
        // and one at y 1000 opens downward.
        if (location[1] > ScreenUtil.getScreenHeight()/2+100) {//上
            this.setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View","conentView.getMeasuredHeight()=="+conentView.getMeasuredHeight());
            // Anchor y 1100 minus content height 350 puts the popup's top at 750, with its bottom
            // at the anchor's top.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - conentView.getMeasuredHeight());
        } else {//下
            this.setAnimationStyle(R.style.style_popup_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            // Opens under the anchor's bottom-left corner, and the up arrow is the one left
            // visible.
            showAsDropDown(parent, 0, 0);
        }
    }

    public interface FocusOpListener {

        public void relCopy();

        public void share();

        public void copy();

    }
}
