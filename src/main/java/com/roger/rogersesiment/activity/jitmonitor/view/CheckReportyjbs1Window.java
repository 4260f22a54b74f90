/*
 * Builds a full-width popup of action rows from the popup_check_reportyjbs_news1 layout and passes
 * taps on five of them to a CkReportyjbsListener. The constructor inflates the layout and wires
 * every click handler, so the listener can be attached at any later time. showPopupWindow measures
 * the content and uses the anchor's vertical screen position to choose a side. It then shows the
 * matching arrow and opens the window above or below the anchor.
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

public class CheckReportyjbs1Window extends PopupWindow {
	/**
	 * Reused buffer for the anchor's x and y screen coordinates; each showPopupWindow call
	 * overwrites both entries.
	 */
	int[] location = new int[2];
	private View conentView,backgroundView;
	private LinearLayout reportLay;
	private LinearLayout copyLay;
	private LinearLayout shareLay;
	private LinearLayout delLay;
	private LinearLayout popup_focus_yjbs;
	private LinearLayout follow;
	private LinearLayout snapshot;
	private Context context;
	/**
	 * Null until setOnCheckReportListener is called; every row handler checks it, so taps before
	 * then do nothing.
	 */
	private CkReportyjbsListener listener;

	ImageView arrow_up, arrow_down;
	public CheckReportyjbs1Window(Context context) {
		super();
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.popup_check_reportyjbs_news1, null);
		setContentView(conentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Focusable plus outside-touchable lets the popup take input and be closed by a touch
		// outside it.
		setOutsideTouchable(true);

		update();
		// Color 0 is fully transparent, so only the inflated layout is drawn while the window
		// still has a background.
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
		popup_focus_yjbs = (LinearLayout) conentView
	            .findViewById(R.id.popup_focus_yjbs);
		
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
		
		
		// The share row reports through qualified(), and the delete row below through turndown().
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
		
		// The fifth row, present only with this listener type, forwards to yjbs().
		popup_focus_yjbs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.yjbs();
				}
			}
		});
	}
	
	/**
	 * Replaces any earlier listener; passing null makes all five rows ignore taps.
	 */
	public void setOnCheckReportListener(CkReportyjbsListener listener){
		this.listener = listener;
	}

    public void showPopupWindow(View v) {
		v.getLocationOnScreen(location); 
		LogUtil.i("View", "location[1]==" + location[1]);
		LogUtil.i("View", "location[0]==" + location[0]);
		// A zero spec means unspecified, so the content reports its natural height for the upward
		// placement below.
		conentView.measure(0, 0);

		// Integer division; with a screen height of 1920 the threshold is 1060, so an anchor at
		// y=1200 opens upward and one at y=500 opens downward.
		if (location[1] > ScreenUtil.getScreenHeight() /2+100) {
		    setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View", "conentView.getMeasuredHeight()=="+conentView.getMeasuredHeight());
			// Lifts the window by its measured height so its bottom meets the anchor's top; for a
			// height of 300 and an anchor at y=1200 it starts at y=900.
			showAtLocation(v, Gravity.NO_GRAVITY, location[0],location[1]- conentView.getMeasuredHeight());
		} else {
		    setAnimationStyle(R.style.style_popup_down);
		    arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
			showAsDropDown(v, 0, 0);
		}
	}

}
