/*
 * Builds an action menu as a full-width PopupWindow anchored to a view, and tracks which action
 * row the finger is on. The constructor inflates the layout and wires the copy-link, copy-opinion,
 * submit, share and delete rows; a caller then registers a JitNewOpListener and calls
 * showPopupWindow with the anchor. A touch on a wired row first reaches onTouch, which restyles
 * the rows through selectIndex. Because onTouch returns false, the same gesture still ends in that
 * row's click handler, which forwards to the listener. The selected state lives only in the icons
 * and text colours, not in a field.
 */
package com.roger.rogersesiment.activity.jitmonitor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.ScreenUtil;

public class OpEarlyWarningPopWindow extends PopupWindow  implements View.OnTouchListener{

	/**
	 * Kept for the popup's life: used to inflate the layout, to load icons through Glide and to
	 * read colour resources in selectIndex.
	 */
	private Context context;

	private View conentView, backgroundView;
	/**
	 * Reused buffer filled by getLocationOnScreen on each show: index 0 is the anchor's x and
	 * index 1 its y, in screen pixels.
	 */
	int[] location = new int[2];
	ImageView arrow_up;
	ImageView arrow_down;
	/**
	 * The icon, label and container fields come in matching sets, one per row; the containers
	 * receive the listeners, and the icons and labels are what selectIndex recolours.
	 */
	private ImageView  popup_ivCopyLink,popup_ivJoinEarlyWarning,popup_ivCopyPublicOpinion,popup_ivPublicOpinionSubmit,popup_ivShare,popup_ivDelete;
	private TextView popup_tvCopyLink,popup_tvJoinEarlyWarning,popup_tvCopyPublicOpinion,popup_tvPublicOpinionSubmit,popup_tvShare,popup_tvDelete;
	private LinearLayout popup_llCopyLink,popup_llJoinEarlyWarning,popup_llCopyPublicOpinion,popup_llPublicOpinionSubmit,popup_llShare,popup_llDelete;

	/**
	 * Receives the row actions; while it is null every click handler does nothing.
	 */
	private JitNewOpListener listener;

	/**
	 * Builds and wires the whole menu at once, so the popup can be shown as soon as it is
	 * constructed.
	 */
	public OpEarlyWarningPopWindow(Context context) {

		this.context=context;
		initView();
	}
	/**
	 * Lint warns when a touch listener is set on a view without a performClick call; the
	 * annotation silences that for the touch listeners registered below.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initView() {



		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the layout root's own layout params are not applied; the popup's
		// width and height set below decide its size.
		conentView = inflater.inflate(R.layout.popup_jit_early, null);
		setContentView(conentView);


		// Full screen width and content height; with focusable and outside-touchable both on, a
		// tap outside the popup dismisses it.
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		this.update();
		// Fully transparent background; on older platform versions PopupWindow needs a background
		// drawable before outside touches and the back key dismiss it, and the layout's own look
		// still shows through.
		ColorDrawable dw = new ColorDrawable(0x00);
		this.setBackgroundDrawable(dw);
		arrow_up = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_up);
		arrow_down = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_down);

		popup_llCopyLink = conentView.findViewById(R.id.popup_llCopyLink);
		popup_ivCopyLink = conentView.findViewById(R.id.popup_ivCopyLink);
		popup_tvCopyLink = conentView.findViewById(R.id.popup_tvCopyLink);

		popup_llJoinEarlyWarning = conentView.findViewById(R.id.popup_llJoinEarlyWarning);
		popup_ivJoinEarlyWarning = conentView.findViewById(R.id.popup_ivJoinEarlyWarning);
		popup_tvJoinEarlyWarning = conentView.findViewById(R.id.popup_tvJoinEarlyWarning);

		popup_llCopyPublicOpinion = conentView.findViewById(R.id.popup_llCopyPublicOpinion);
		popup_ivCopyPublicOpinion = conentView.findViewById(R.id.popup_ivCopyPublicOpinion);
		popup_tvCopyPublicOpinion = conentView.findViewById(R.id.popup_tvCopyPublicOpinion);

		popup_llPublicOpinionSubmit = conentView.findViewById(R.id.popup_llPublicOpinionSubmit);
		popup_ivPublicOpinionSubmit = conentView.findViewById(R.id.popup_ivPublicOpinionSubmit);
		popup_tvPublicOpinionSubmit = conentView.findViewById(R.id.popup_tvPublicOpinionSubmit);

		popup_llShare = conentView.findViewById(R.id.popup_llShare);
		popup_ivShare = conentView.findViewById(R.id.popup_ivShare);
		popup_tvShare = conentView.findViewById(R.id.popup_tvShare);

		popup_llDelete = conentView.findViewById(R.id.popup_llDelete);
		popup_ivDelete = conentView.findViewById(R.id.popup_ivDelete);
		popup_tvDelete = conentView.findViewById(R.id.popup_tvDelete);



		// One listener serves every row and tells them apart by view id in onTouch; these rows
		// also get click listeners below, which still fire because onTouch returns false.
		popup_llCopyLink.setOnTouchListener(this);
		popup_llCopyPublicOpinion.setOnTouchListener(this);
		popup_llPublicOpinionSubmit.setOnTouchListener(this);
		popup_llShare.setOnTouchListener(this);
		popup_llDelete.setOnTouchListener(this);





		// Each click handler only forwards to the listener, null-checked so taps before
		// setOnJitOpListener are ignored.
		popup_llCopyLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.copyLink();
				}
			}
		});

		popup_llCopyPublicOpinion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.copyPublicOpinion();
				}
			}
		});

		popup_llPublicOpinionSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.publicOpinionSubmit();
				}
			}
		});
		popup_llShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.share();
				}
			}
		});

		popup_llDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.delete();
				}
			}
		});


	}

	/**
	 * Restyles all six rows in one pass: each case loads the plain icon and color_888888 text for
	 * every row except the chosen one, which gets its _select icon and dark_blue text, so any
	 * earlier highlight is cleared. Index 0 highlights CopyLink, 2 CopyPublicOpinion, 3
	 * PublicOpinionSubmit, 4 Share and 5 Delete.
	 */
	private void selectIndex(int index){
		switch (index){
			case 0://fuzhiyuqing
				// Integer.valueOf selects Glide's load overload for resource ids, so the value is
				// resolved as a drawable resource.
				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_fuzhiyuqing_select)).into(popup_ivCopyLink);
				popup_tvCopyLink.setTextColor(context.getResources().getColor( R.color.dark_blue));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_jiaruyujing)).into(popup_ivJoinEarlyWarning);
				popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_fuzhilianjie)).into(popup_ivCopyPublicOpinion);
				popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_yuqingshangbao)).into(popup_ivPublicOpinionSubmit);
				popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_yijianfenxiang)).into(popup_ivShare);
				popup_tvShare.setTextColor(context.getResources().getColor( R.color.color_888888));


				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_shanchu)).into(popup_ivDelete);
				popup_tvDelete.setTextColor(context.getResources().getColor( R.color.color_888888));



				break;
			// Case 1 gives every row its plain icon and grey text, so it clears any highlight
			// without selecting a row.
			case 1://jiaruyujing
				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_fuzhiyuqing)).into(popup_ivCopyLink);
				popup_tvCopyLink.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_jiaruyujing)).into(popup_ivJoinEarlyWarning);
				popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_fuzhilianjie)).into(popup_ivCopyPublicOpinion);
				popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_yuqingshangbao)).into(popup_ivPublicOpinionSubmit);
				popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_yijianfenxiang)).into(popup_ivShare);
				popup_tvShare.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_shanchu)).into(popup_ivDelete);
				popup_tvDelete.setTextColor(context.getResources().getColor( R.color.color_888888));



				break;
			case 2://fuzhilianjie
				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_fuzhiyuqing)).into(popup_ivCopyLink);
				popup_tvCopyLink.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_jiaruyujing)).into(popup_ivJoinEarlyWarning);
				popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_fuzhilianjie_select)).into(popup_ivCopyPublicOpinion);
				popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor( R.color.dark_blue));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_yuqingshangbao)).into(popup_ivPublicOpinionSubmit);
				popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_yijianfenxiang)).into(popup_ivShare);
				popup_tvShare.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_shanchu)).into(popup_ivDelete);
				popup_tvDelete.setTextColor(context.getResources().getColor( R.color.color_888888));


				break;
			case 3://yuqingshangbao
				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_fuzhiyuqing)).into(popup_ivCopyLink);
				popup_tvCopyLink.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_jiaruyujing)).into(popup_ivJoinEarlyWarning);
				popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_fuzhilianjie)).into(popup_ivCopyPublicOpinion);
				popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_yuqingshangbao_select)).into(popup_ivPublicOpinionSubmit);
				popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor( R.color.dark_blue));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_yijianfenxiang)).into(popup_ivShare);
				popup_tvShare.setTextColor(context.getResources().getColor( R.color.color_888888));


				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_shanchu)).into(popup_ivDelete);
				popup_tvDelete.setTextColor(context.getResources().getColor( R.color.color_888888));


				break;
			case 4://yijianfenxiang
				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_fuzhiyuqing)).into(popup_ivCopyLink);
				popup_tvCopyLink.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_jiaruyujing)).into(popup_ivJoinEarlyWarning);
				popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_fuzhilianjie)).into(popup_ivCopyPublicOpinion);
				popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_yuqingshangbao)).into(popup_ivPublicOpinionSubmit);
				popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_yijianfenxian_select)).into(popup_ivShare);
				popup_tvShare.setTextColor(context.getResources().getColor( R.color.dark_blue));


				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_shanchu)).into(popup_ivDelete);
				popup_tvDelete.setTextColor(context.getResources().getColor( R.color.color_888888));

				break;
			case 5://shanchu
				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_fuzhiyuqing)).into(popup_ivCopyLink);
				popup_tvCopyLink.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_jiaruyujing)).into(popup_ivJoinEarlyWarning);
				popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_fuzhilianjie)).into(popup_ivCopyPublicOpinion);
				popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_yuqingshangbao)).into(popup_ivPublicOpinionSubmit);
				popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor( R.color.color_888888));

				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_yijianfenxiang)).into(popup_ivShare);
				popup_tvShare.setTextColor(context.getResources().getColor( R.color.color_888888));


				Glide.with(context).load(Integer.valueOf(R.mipmap.icon_shanchu_select)).into(popup_ivDelete);
				popup_tvDelete.setTextColor(context.getResources().getColor( R.color.dark_blue));


				break;
			// Any other index leaves all rows as they were.
			default:
				break;
		}

	}

	/**
	 * Replaces any earlier listener; passing null turns every row click into a no-op.
	 */
	public void setOnJitOpListener(JitNewOpListener listener) {
		this.listener = listener;
	}

	/**
	 * Opens the menu above the anchor when the anchor sits low on screen, otherwise below it. The
	 * anchor's top y is compared with half the screen height plus 100 px. With a 1920 px screen
	 * the limit is 1060: an anchor at y 1200 with a 300 px tall menu shows the menu at y 900, its
	 * bottom meeting the anchor's top. An anchor at y 800 gets a drop-down instead.
	 */
	public void showPopupWindow(View parent) {


		parent.getLocationOnScreen(location);
		LogUtil. i("View", "location[1]==" + location[1]);// location[1]竖向坐标
		LogUtil. i("View", "location[0]==" + location[0]);// location[0]横向坐标
		// Passing 0 for both specs means UNSPECIFIED with no size limit, which gives the content's
		// natural height before the window is laid out; the upward branch needs that height to
		// place the menu.
		conentView.measure(0, 0);

		if (location[1] > ScreenUtil.getScreenHeight() / 2+100){
			// Set before showing, because PopupWindow applies the animation style when the window
			// is next shown.
			this.setAnimationStyle(R.style.style_popup_up);
			// Only one of the two arrow views is visible at a time, chosen by the side the menu
			// opens on.
			arrow_up.setVisibility(View.GONE);
			arrow_down.setVisibility(View.VISIBLE);
			LogUtil. i("View", "conentView.getMeasuredHeight()==" + conentView.getMeasuredHeight());
			// With Gravity.NO_GRAVITY the window goes to the raw screen coordinates given: the
			// anchor's x, and the anchor's top minus the measured menu height.
			showAtLocation(parent, Gravity.NO_GRAVITY, location[0],
					location[1] - this.conentView.getMeasuredHeight());
		} else {
			this.setAnimationStyle(R.style.style_popup_down);
			arrow_up.setVisibility(View.VISIBLE);
			arrow_down.setVisibility(View.GONE);
			// Both offsets are Gravity.NO_GRAVITY, which equals 0, so the menu hangs directly
			// below the anchor's bottom-left corner.
			showAsDropDown(parent, Gravity.NO_GRAVITY, Gravity.NO_GRAVITY);
		}

	}


	/**
	 * Called for every motion event on a wired row, so the highlight is applied from the down
	 * event onward and stays after the finger lifts; nothing here resets it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.e("TAG",v.getId()+"<===================ididi2131297233");
		// Rows are matched by resource id; an id with no case leaves the rows unchanged.
		switch (v.getId()){
			case R.id.popup_llCopyLink:
				selectIndex(0);
				break;
			case R.id.popup_llCopyPublicOpinion:
				selectIndex(2);
				break;
			case R.id.popup_llPublicOpinionSubmit:
				selectIndex(3);
				break;
			case R.id.popup_llShare:
				selectIndex(4);
				break;
				case R.id.popup_llDelete:
				selectIndex(5);
				break;


		}

		// Returning false leaves the event unconsumed, so the row's click handling still runs and
		// the listener is reached; returning true would highlight rows without ever firing their
		// actions.
		return false;
	}
}
