/*
 * Builds a full-width popup of action rows from the popup_check_report_newsthree layout and passes
 * taps on four of them to a CkReportListener. Inflation and click wiring happen in the
 * constructor, so the listener may be set later. showPopupWindow measures the content and compares
 * the anchor's screen y with a threshold near mid-screen. It then shows the up or down arrow and
 * opens the window below the anchor or just above it.
 */
package com.roger.rogersesiment.activity.jitmonitor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.ScreenUtil;

public class CheckReporthreeWindow extends PopupWindow {
	/**
	 * Holds the anchor's screen x and y, refilled on every showPopupWindow call.
	 */
	int[] location = new int[2];
	private View conentView,backgroundView;
	private LinearLayout reportLay;
	private LinearLayout copyLay;
	private LinearLayout shareLay;
	private LinearLayout delLay;
	private LinearLayout follow;
	private LinearLayout snapshot;
	private Context context;
	/**
	 * Every row handler checks this for null, so taps made before a listener is set are dropped.
	 */
	private CkReportListener listener;

	ImageView arrow_up, arrow_down;
	public CheckReporthreeWindow(Context context) {
		super();
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.popup_check_report_newsthree, null);
		setContentView(conentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// With focus, the popup receives input, and outside touches can close it.
		setOutsideTouchable(true);

		update();
		// A transparent color gives the window a background without drawing anything over the
		// layout.
		setBackgroundDrawable(new ColorDrawable(0));
		arrow_up = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_up);
		arrow_down = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_down);
		reportLay = (LinearLayout) conentView
				.findViewById(R.id.popup_focus_report_submiss);
		copyLay = (LinearLayout) conentView
				.findViewById(R.id.popup_focus_copy_submiss);
		shareLay = (LinearLayout) conentView
				.findViewById(R.id.popup_focus_share_submiss);
		delLay = (LinearLayout) conentView
				.findViewById(R.id.popup_focus_delete_submiss);
		follow = (LinearLayout) conentView
				.findViewById(R.id.popup_jit_news_follow);
		snapshot = (LinearLayout) conentView
	            .findViewById(R.id.popup_jit_news_snapshot);
		
		reportLay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.report();
				}
			}
		});
		
		copyLay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.copy();
				}
			}
		});
		
		
		// Share taps go to qualified(); delete taps below go to turndown().
		shareLay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.qualified();
				}
			}
		});
		delLay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.turndown();
				}
			}
		});
	}
	
	/**
	 * The last listener set wins; null silences all four rows.
	 */
	public void setOnCheckReportListener(CkReportListener listener){
		this.listener = listener;
	}

    public void showPopupWindow(View v) {
		v.getLocationOnScreen(location); 
		LogUtil.i("View", "location[1]==" + location[1]);
		LogUtil.i("View", "location[0]==" + location[0]);
		// Both specs are zero, meaning unspecified, so getMeasuredHeight returns the layout's
		// natural height.
		conentView.measure(0, 0);

		// Example: screen height 1600 gives 1600/2+100 = 900; an anchor whose top is at y=1000
		// opens upward, one at y=400 downward.
		if (location[1] > ScreenUtil.getScreenHeight() /2+100) {
		    setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View", "conentView.getMeasuredHeight()=="+conentView.getMeasuredHeight());
			// Subtracting the measured height places the window's bottom edge on the anchor's top;
			// height 250 with anchor y=1000 starts it at y=750.
			showAtLocation(v, Gravity.NO_GRAVITY, location[0],location[1]- conentView.getMeasuredHeight());
		} else {
		    setAnimationStyle(R.style.style_popup_down);
		    arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
			showAsDropDown(v, 0, 0);
		}
	}

}
