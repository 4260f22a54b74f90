/*
 * Shows a full-width popup menu of five tappable rows and forwards each tap to one FocusOpListener
 * that the caller sets. The constructor inflates the layout, sets popup behaviour and wires every
 * row to its callback. Taps that arrive before a listener is set are ignored. showPopupWindow
 * places the popup next to an anchor view. When the anchor's top is well below the middle of the
 * screen, the popup opens above it with the down arrow; otherwise it drops below the anchor with
 * the up arrow.
 */
package com.roger.rogersesiment.activity.priorityfocus;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.ScreenUtil;

/**
 * 
 * 更多弹出框
 * 
 */
public class OpPriFocusPopWindow extends PopupWindow {
	/**
	 * Inflated popup_focus layout; showPopupWindow also measures it to find how far the popup must
	 * rise above the anchor.
	 */
	private View conentView;

	private View backgroundView;
	private Context context;
	private FocusOpListener listener;
	private LinearLayout reportLay, copyLay, shareLay, delLay,jiaoBan;

	ImageView arrow_up, arrow_down;
	/**
	 * Reused buffer that getLocationOnScreen fills with the anchor's screen x in [0] and y in [1]
	 * on each show.
	 */
	int[] location = new int[2];

	public OpPriFocusPopWindow(Context context) {
		super();
		this.context = context;
		initView();

	}

	@SuppressWarnings("deprecation")
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.popup_focus, null);

		setContentView(conentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable lets a tap outside the popup dismiss it.
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		// 实例化一个全透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// Older platform versions only dismiss a popup on an outside touch when it has a
		// background, so a fully transparent one is set.
		setBackgroundDrawable(dw);

		arrow_up = (ImageView) conentView
				.findViewById(R.id.popup_focus_arrow_up);

		arrow_down = (ImageView) conentView
				.findViewById(R.id.popup_focus_arrow_down);

		reportLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_report_submiss);
		copyLay = (LinearLayout) conentView
				.findViewById(R.id.popup_focus_copy_submiss);

		shareLay = (LinearLayout) conentView
				.findViewById(R.id.popup_focus_share_submiss);

		delLay = (LinearLayout) conentView
				.findViewById(R.id.popup_focus_delete_submiss);
		
		jiaoBan=(LinearLayout)conentView.findViewById(R.id.layoutjiaobansend);
		reportLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener may not be set yet, so each row checks for null and otherwise does
				// nothing; the popup does not dismiss itself here.
				if (listener != null) {
					listener.report();
				}

			}
		});
		copyLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.copy();
				}

			}
		});
		shareLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.share();
				}

			}
		});
		delLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.del();
				}

			}
		});
		
		jiaoBan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.jiaoban();
				}
				
			}
		});
		
		
	}

	/**
	 * One callback per menu row; the implementer decides what each action does and whether to
	 * dismiss the popup.
	 */
	public interface FocusOpListener {

		abstract void report();

		abstract void copy();

		abstract void share();

		abstract void del();
		abstract void jiaoban();
	}

	/**
	 * Replaces any earlier listener; passing null makes every row inert.
	 */
	public void setOnFocusOpListener(FocusOpListener paramClickListener) {
		this.listener = paramClickListener;
	}

	/**
	 * 显示popupWindow
	 *
	 */
	public void showPopupWindow(View parent) {
		parent.getLocationOnScreen(location);
		LogUtil.i("View", "location[1]==" + location[1]);
		LogUtil.i("View", "location[0]==" + location[0]);
		// A 0 spec is MeasureSpec.UNSPECIFIED, so the content takes its natural height before the
		// popup is shown.
		conentView.measure(0, 0);
		// 上下位移根据view顶部的垂直位置决定。如果在下半部分，上移；否则下移
		if (location[1] > (ScreenUtil.getScreenHeight() / 2 + 100)) {
			setAnimationStyle(R.style.style_popup_up);
			arrow_up.setVisibility(View.GONE);
			arrow_down.setVisibility(View.VISIBLE);
			LogUtil.i("View", "conentView.getMeasuredHeight()=="
					+ conentView.getMeasuredHeight());
			// With NO_GRAVITY the offsets are screen coordinates, so y = anchor top minus popup
			// height puts the popup's bottom edge on the anchor's top.
			showAtLocation(parent, Gravity.NO_GRAVITY, location[0],
					location[1] - conentView.getMeasuredHeight());
		} else {
			setAnimationStyle(R.style.style_popup_down);
			arrow_up.setVisibility(View.VISIBLE);
			arrow_down.setVisibility(View.GONE);
			showAsDropDown(parent, 0, 0);
		}

	}

}
