/*
 * Shows a full-width popup of six action rows next to an anchor view, placing it above or below
 * the anchor depending on where the anchor sits on screen. The constructor inflates the layout,
 * looks up every row, icon and label, and wires the touch and click handlers, so it must run
 * before showPopupWindow. Touching any row calls selectIndex, which repaints all six icons and
 * labels at once; a tap on a clickable row is then forwarded to the JitNewOpListener given through
 * setOnJitOpListener. With no listener set, rows still repaint on touch but taps do nothing else.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.ScreenUtil;

/**
 * 舆情预警操作弹窗
 */

public class OpEarlyWarningChildPopWindow extends PopupWindow implements View.OnTouchListener {

    /**
     * Root of the inflated popup layout; every child view is looked up from it, and
     * showPopupWindow measures it to find the popup height.
     */
    private View conentView;
    /**
     * Row containers, one per action; each gets this class as touch listener, and five of them
     * also get a click listener.
     */
    private LinearLayout popup_llCopyLink, popup_llJoinEarlyWarning, popup_llCopyPublicOpinion,
            popup_llPublicOpinionSubmit, popup_llShare, popup_llDelete;

    private TextView popup_tvCopyLink, popup_tvJoinEarlyWarning, popup_tvCopyPublicOpinion,
            popup_tvPublicOpinionSubmit, popup_tvShare, popup_tvDelete;

    private ImageView popup_ivCopyLink, popup_ivJoinEarlyWarning, popup_ivCopyPublicOpinion,
            popup_ivPublicOpinionSubmit, popup_ivShare, popup_ivDelete;

    /**
     * Used for the layout inflater, Glide loads and colour lookups in selectIndex.
     */
    private Context context;
    /**
     * Receiver for row taps; it may stay null, which every click handler checks before calling it.
     */
    private JitNewOpListener listener;
    private View backgroundView;
    /**
     * Pointer arrows inside the layout; showPopupWindow shows exactly one of them, pointing toward
     * the anchor.
     */
    ImageView arrow_up, arrow_down;
    /**
     * Reused buffer for the anchor's screen position: index 0 is x and index 1 is y of its
     * top-left corner.
     */
    int[] location = new int[2];

    /**
     * Everything is built at construction time, so the popup is ready to show as soon as this
     * returns.
     */
    public OpEarlyWarningChildPopWindow(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Builds the content view, sets the window properties and connects each row to its touch and
     * click handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the PopupWindow supplies the layout; its size is set
        // explicitly just below.
        conentView = inflater.inflate(R.layout.popup_jit_early_child, null);
        setContentView(conentView);
        // Width fills the screen while height follows the content, which is why the height must be
        // measured before the popup can be placed above the anchor.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup dismiss it and gives it
        // key events such as back.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent but non-null background, so the layout's own drawing shows while
        // outside-touch dismissal still works.
        setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置透明
        arrow_up = conentView.findViewById(R.id.popup_focus_arrow_up);
        arrow_down = conentView.findViewById(R.id.popup_focus_arrow_down);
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

        // All six rows share one touch listener, which tells them apart by view id in onTouch.
        popup_llCopyLink.setOnTouchListener(this);
        popup_llJoinEarlyWarning.setOnTouchListener(this);
        popup_llCopyPublicOpinion.setOnTouchListener(this);
        popup_llPublicOpinionSubmit.setOnTouchListener(this);
        popup_llShare.setOnTouchListener(this);
        popup_llDelete.setOnTouchListener(this);

        // Each click handler checks for a listener first, so an unset listener turns the tap into
        // a no-op instead of a crash.
        popup_llCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.copyLink();
                }
            }
        });
        popup_llCopyPublicOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.copyPublicOpinion();
                }
            }
        });
        popup_llPublicOpinionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.publicOpinionSubmit();
                }
            }
        });
        popup_llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.share();
                }
            }
        });
        popup_llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delete();
                }
            }
        });

    }


    /**
     * 0:复制舆情链接
     * 1:加入预警
     * 2.复制公众意见
     * 3.舆情上报
     * 4.分享
     * 5.删除
     */
    private void selectIndex(int num) {
        // Repaints all six rows on every call instead of only the changed ones, so no earlier
        // highlight is ever left behind. Each case sets an icon and a text colour for every row.
        // An index outside 0 to 5 matches no case and leaves the rows as they are.
        switch (num) {
            // Copy-link row gets the _select icon and dark_blue text; the other five get plain
            // icons and color_888888.
            case 0:
                Glide.with(context).load(R.mipmap.icon_fuzhiyuqing_select).into(popup_ivCopyLink);
                popup_tvCopyLink.setTextColor(context.getResources().getColor(R.color.dark_blue));

                Glide.with(context).load(R.mipmap.icon_jiaruyujing).into(popup_ivJoinEarlyWarning);
                popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_fuzhilianjie).into(popup_ivCopyPublicOpinion);
                popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_yuqingshangbao).into(popup_ivPublicOpinionSubmit);
                popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_yijianfenxiang).into(popup_ivShare);
                popup_tvShare.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_shanchu).into(popup_ivDelete);
                popup_tvDelete.setTextColor(context.getResources().getColor(R.color.color_888888));

                break;
            // For this index every row, the join-warning row included, gets its plain icon and
            // grey text.
            case 1:
                Glide.with(context).load(R.mipmap.icon_fuzhiyuqing).into(popup_ivCopyLink);
                popup_tvCopyLink.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_jiaruyujing).into(popup_ivJoinEarlyWarning);
                popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_fuzhilianjie).into(popup_ivCopyPublicOpinion);
                popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_yuqingshangbao).into(popup_ivPublicOpinionSubmit);
                popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_yijianfenxiang).into(popup_ivShare);
                popup_tvShare.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_shanchu).into(popup_ivDelete);
                popup_tvDelete.setTextColor(context.getResources().getColor(R.color.color_888888));
                break;
            // Copy-public-opinion row is the highlighted one here; the rest stay plain and grey.
            case 2:
                Glide.with(context).load(R.mipmap.icon_fuzhiyuqing).into(popup_ivCopyLink);
                popup_tvCopyLink.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_jiaruyujing).into(popup_ivJoinEarlyWarning);
                popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_fuzhilianjie_select).into(popup_ivCopyPublicOpinion);
                popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor(R.color.dark_blue));

                Glide.with(context).load(R.mipmap.icon_yuqingshangbao).into(popup_ivPublicOpinionSubmit);
                popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_yijianfenxiang).into(popup_ivShare);
                popup_tvShare.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_shanchu).into(popup_ivDelete);
                popup_tvDelete.setTextColor(context.getResources().getColor(R.color.color_888888));

                break;
            // Public-opinion-submit row is highlighted; the other rows are reset.
            case 3:
                Glide.with(context).load(R.mipmap.icon_fuzhiyuqing).into(popup_ivCopyLink);
                popup_tvCopyLink.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_jiaruyujing).into(popup_ivJoinEarlyWarning);
                popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_fuzhilianjie).into(popup_ivCopyPublicOpinion);
                popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_yuqingshangbao_select).into(popup_ivPublicOpinionSubmit);
                popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor(R.color.dark_blue));

                Glide.with(context).load(R.mipmap.icon_yijianfenxiang).into(popup_ivShare);
                popup_tvShare.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_shanchu).into(popup_ivDelete);
                popup_tvDelete.setTextColor(context.getResources().getColor(R.color.color_888888));

                break;
            // Share row is highlighted; the other rows are reset.
            case 4:
                Glide.with(context).load(R.mipmap.icon_fuzhiyuqing).into(popup_ivCopyLink);
                popup_tvCopyLink.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_jiaruyujing).into(popup_ivJoinEarlyWarning);
                popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_fuzhilianjie).into(popup_ivCopyPublicOpinion);
                popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_yuqingshangbao).into(popup_ivPublicOpinionSubmit);
                popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_yijianfenxian_select).into(popup_ivShare);
                popup_tvShare.setTextColor(context.getResources().getColor(R.color.dark_blue));

                Glide.with(context).load(R.mipmap.icon_shanchu).into(popup_ivDelete);
                popup_tvDelete.setTextColor(context.getResources().getColor(R.color.color_888888));

                break;
            // Delete row is highlighted; the other rows are reset.
            case 5:
                Glide.with(context).load(R.mipmap.icon_fuzhiyuqing).into(popup_ivCopyLink);
                popup_tvCopyLink.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_jiaruyujing).into(popup_ivJoinEarlyWarning);
                popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_fuzhilianjie).into(popup_ivCopyPublicOpinion);
                popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_yuqingshangbao).into(popup_ivPublicOpinionSubmit);
                popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_yijianfenxiang).into(popup_ivShare);
                popup_tvShare.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_shanchu_select).into(popup_ivDelete);
                popup_tvDelete.setTextColor(context.getResources().getColor(R.color.dark_blue));

                break;

        }

    }

    /**
     * 设置操作监听
     */
    public void setOnJitOpListener(JitNewOpListener listener) {
        // Replaces any earlier listener; passing null turns off tap forwarding but leaves touch
        // highlighting.
        this.listener = listener;
    }

    /**
     * Places the popup next to parent: it opens above the anchor when the anchor is low on screen
     * and below it otherwise, switching animation style and arrow to match.
     */
    public void showPopupWindow(View parent) {
        // Gives the top-left screen coordinates of the anchor, used both for the above/below
        // choice and for the above position.
        parent.getLocationOnScreen(location);
        LogUtil.i("View", "location[1]==" + location[1]);
        LogUtil.i("View", "location[0]==" + location[0]);
        // An UNSPECIFIED spec of 0 lets the content take its natural size, so getMeasuredHeight is
        // valid before the window is ever shown.
        int popupGone = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        conentView.measure(popupGone, popupGone);
        // The anchor counts as low when its top is more than 100 px past the screen middle. For
        // example, with a 1920 px screen the threshold is 1060: an anchor at y = 1200 opens the
        // popup above it, and one at y = 900 opens it below.
        if (location[1] > ScreenUtil.getScreenHeight() / 2 + 100) {
            // 根据屏幕大小和自身大小，调整是显示在上方还是下方
            setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View", "conentView.getMeasuredHeight()==" + conentView.getMeasuredHeight());
            // Sets the popup's top to the anchor's top minus the measured content height, so the
            // popup ends where the anchor begins. For example, y = 1200 with a 400 px popup puts
            // it at y = 800, aligned to the anchor's x.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - conentView.getMeasuredHeight());
        } else {
            setAnimationStyle(R.style.style_popup_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            // Below the anchor, the platform places the popup directly under the anchor's bottom
            // edge with no extra offset.
            showAsDropDown(parent, 0, 0);
        }

    }

    /**
     * Called for every motion event on any row, so the highlight can change as soon as the finger
     * goes down, before a click is recognised.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("TAG", v.getId() + "<===================ididi" + R.id.popup_llCopyLink);
        // Maps the touched row's id to its selectIndex position; any other id leaves the highlight
        // unchanged.
        switch (v.getId()) {
            case R.id.popup_llCopyLink:
                selectIndex(0);
                break;
            case R.id.popup_llJoinEarlyWarning:
                selectIndex(1);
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

        // Returning false leaves the event unconsumed, so the row's own handling still runs and
        // the click listeners set in initView can fire.
        return false;
    }
}
