/*
 * Builds a full-width popup of action rows from the popup_check_report_newstwo layout and passes
 * taps on four of them to a CkReportListener. The constructor inflates the layout and wires every
 * handler, so a listener can be attached afterwards. On each showPopupWindow call the content is
 * measured, and the anchor's screen y decides the side. The matching arrow is shown and the window
 * opens above or below the anchor.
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

public class CheckReportwoWindow extends PopupWindow {
	/**
	 * Scratch array for the anchor's screen coordinates, overwritten on each show.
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
	 * Checked for null in every row handler, so taps are ignored until a listener is set.
	 */
	private CkReportListener listener;

	ImageView arrow_up, arrow_down;
	public CheckReportwoWindow(Context context) {
		super();
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.popup_check_report_newstwo, null);
		setContentView(conentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable together let the popup take input and close on a touch
		// outside it.
		setFocusable(true);
		setOutsideTouchable(true);

		update();
		// Color 0 is transparent, giving the window a background without tinting the layout.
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
		
		
		// The share row calls qualified(), and the delete row below calls turndown().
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
	 * A later call replaces the earlier listener; null disables all four rows.
	 */
	public void setOnCheckReportListener(CkReportListener listener){
		this.listener = listener;
	}

    public void showPopupWindow(View v) {
		v.getLocationOnScreen(location); 
		LogUtil.i("View", "location[1]==" + location[1]);
		LogUtil.i("View", "location[0]==" + location[0]);
		// Zero specs are unspecified, so the measured height is what the layout wants, needed for
		// the upward position.
		conentView.measure(0, 0);

		// For a screen height of 2000 the threshold is 1100; an anchor at y=1300 opens upward, one
		// at y=600 drops down.
		if (location[1] > ScreenUtil.getScreenHeight() /2+100) {
		    setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View", "conentView.getMeasuredHeight()=="+conentView.getMeasuredHeight());
			// Moves the window up by its own height so it ends at the anchor's top; height 320 and
			// anchor y=1300 give y=980.
			showAtLocation(v, Gravity.NO_GRAVITY, location[0],location[1]- conentView.getMeasuredHeight());
		} else {
		    setAnimationStyle(R.style.style_popup_down);
		    arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
			showAsDropDown(v, 0, 0);
		}
	}

}
