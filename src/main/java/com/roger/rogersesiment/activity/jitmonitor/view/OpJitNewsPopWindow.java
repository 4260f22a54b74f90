/*
 * Builds a full-width PopupWindow menu of six action rows anchored to a view, each row click
 * forwarding one call to a JitOpListener. The constructor inflates and wires the rows; the caller
 * registers the listener and then calls showPopupWindow, which places the menu above or below the
 * anchor depending on where the anchor sits on screen. The listener field is the only state the
 * click handlers share.
 */
package com.roger.rogersesiment.activity.jitmonitor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.ScreenUtil;

public class OpJitNewsPopWindow extends PopupWindow {

	private Context context;

	private View conentView, backgroundView;
	/**
	 * Screen position of the anchor, overwritten on every show: x at index 0, y at index 1.
	 */
	int[] location = new int[2];
	ImageView arrow_up;
	ImageView arrow_down;
	private LinearLayout reportLay,copyLay,shareLay,delLay,follow,snapshot;

	/**
	 * Null until setOnJitOpListener is called; every click handler checks it, so earlier taps do
	 * nothing.
	 */
	private JitOpListener listener;

	public OpJitNewsPopWindow(Context context) {

		this.context=context;
		initView();
	}

	private void initView() {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Null parent: the popup's width and height set below, not the layout root's params, size
		// the window.
		conentView = inflater.inflate(R.layout.popup_jit_monitor_news, null);
		setContentView(conentView);


		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		this.update();
		// Transparent background so that on older platform versions outside taps and the back key
		// can dismiss the focusable popup.
		ColorDrawable dw = new ColorDrawable(0x00);
		this.setBackgroundDrawable(dw);
		arrow_up = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_up);
		arrow_down = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_down);
		reportLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_report_submiss);
		copyLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_copy_submiss);
		shareLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_share_submiss);
		delLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_delete_submiss);
		follow = (LinearLayout) conentView.findViewById(R.id.popup_jit_news_follow);
		snapshot = (LinearLayout) conentView.findViewById(R.id.popup_jit_news_snapshot);


		// Each row forwards a single listener call: report, copy, share, del, follow and snapshot,
		// matching the rows found above.
		reportLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.report();
				}
			}
		});

		copyLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.copy();
				}
			}
		});
		shareLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.share();
				}
			}
		});
		delLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.del();
				}
			}
		});
		follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.follow();
				}
			}
		});
		snapshot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.snapshot();
				}
			}
		});

	}

	public void setOnJitOpListener(JitOpListener listener) {
		this.listener = listener;
	}

	/**
	 * Anchors below half the screen height plus 100 px open upward: the menu is measured
	 * unspecified for its natural height and shown at the anchor's top minus that height.
	 * Otherwise it drops down under the anchor with zero offsets and the up arrow shown.
	 */
	public void showPopupWindow(View parent) {


		parent.getLocationOnScreen(location);
		LogUtil. i("View", "location[1]==" + location[1]);// location[1]竖向坐标
		LogUtil. i("View", "location[0]==" + location[0]);// location[0]横向坐标
		conentView.measure(0, 0);

		if (location[1] > ScreenUtil.getScreenHeight() / 2+100){
			// Set before showing, since the style takes effect on the next show.
			this.setAnimationStyle(R.style.style_popup_up);
			arrow_up.setVisibility(View.GONE);
			arrow_down.setVisibility(View.VISIBLE);
			LogUtil. i("View", "conentView.getMeasuredHeight()==" + conentView.getMeasuredHeight());
			showAtLocation(parent, Gravity.NO_GRAVITY, location[0],
					location[1] - this.conentView.getMeasuredHeight());
		} else {
			this.setAnimationStyle(R.style.style_popup_down);
			arrow_up.setVisibility(View.VISIBLE);
			arrow_down.setVisibility(View.GONE);
			showAsDropDown(parent, Gravity.NO_GRAVITY, Gravity.NO_GRAVITY);
		}

    }



}
