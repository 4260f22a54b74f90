/*
 * Shows a full-width action popup next to an anchor view with five action rows, forwarding taps to
 * FocusOpListener's copy, share, report, relCopy and relShare. The constructor inflates
 * popup_ready, looks up the rows and binds one handler per row. Each handler reads the listener
 * field when tapped, so setOnFocusOpListener may run at any time, and a null listener ignores
 * taps. showPopupWindow decides from the anchor's screen position whether to open above it or drop
 * below it, and shows the arrow that points at the anchor.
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

public class StudyCheckPopWindow extends PopupWindow {

    private View conentView;
    private Context context;

    private LinearLayout reportLay;
    private LinearLayout copyLay;

    private LinearLayout relCopy;

    private LinearLayout shareLay;
    private LinearLayout relshare;
    ImageView arrow_up;
    ImageView arrow_down;


    /**
     * Shared by all five row handlers and read at tap time, so replacing it takes effect on the
     * next tap.
     */
    private FocusOpListener listener;

    public StudyCheckPopWindow(Context context) {
        super();
        this.context = context;
        this.initView();
    }

    private View backgroundView;

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent view is passed, so the popup's size comes from setWidth and setHeight rather
        // than from the layout root.
        conentView = inflater.inflate(R.layout.popup_ready, null);
        setContentView(conentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0);
        // A fully transparent background, so only the inflated rows are drawn.
        setBackgroundDrawable(dw);
        arrow_up = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_up);
        arrow_down = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_down);
        reportLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_report_submiss);
        copyLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_copy_submiss);
        shareLay= (LinearLayout) conentView.findViewById(R.id.popup_focus_share_submiss);
        relshare=(LinearLayout) conentView.findViewById(R.id.popup_focus_rel_share_submiss);
        relCopy=(LinearLayout) conentView.findViewById(R.id.popup_focus_rel_copy_submiss);
        // The rel rows map to relCopy and relShare, separately from the plain copy and share rows
        // bound below.
        relCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.relCopy();
                }
            }
        });
        relshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.relShare();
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

    }


    public void setOnFocusOpListener(FocusOpListener listener) {
        this.listener = listener;
    }

    /**
     * Reused across calls and overwritten each time with the anchor's screen x at index 0 and its
     * y at index 1.
     */
    int[] location = new int[2];
    public void showPopupWindow(View parent) {
        parent.getLocationOnScreen(location);
        LogUtil.i("View", "location[1]==" + location[1]);
        LogUtil.i("View","location[0]=="+location[0]);
        // Measures the content at its natural size so the upward branch can subtract a real height
        // even before the popup has been shown.
        conentView.measure(0, 0);
        // Example with a screen height of 2400: the cut-off is 2400/2+100 = 1300, so an anchor at
        // y 1500 opens above, while one at exactly y 1300 still drops below.
        if (location[1] > ScreenUtil.getScreenHeight()/2+100) {//上
            this.setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View","conentView.getMeasuredHeight()=="+conentView.getMeasuredHeight());
            // Shifts the popup up by its own measured height so that it ends where the anchor
            // starts: y 1500 minus height 400 gives 1100.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - conentView.getMeasuredHeight());
        } else {//下
            this.setAnimationStyle(R.style.style_popup_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            // Places the popup directly under the anchor's bottom-left corner with no offset.
            showAsDropDown(parent, 0, 0);
        }
    }

    public interface FocusOpListener {

        public void relCopy();

        public void relShare();

        public void copy();

        public void share();

        public void report();
    }
}
