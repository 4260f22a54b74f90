/*
 * Shows a full-width, transparent popup of six action rows anchored to a given view. It highlights
 * the row under the finger and passes taps to a JitNewOpListener. The constructor inflates the
 * layout, looks up each row's container, icon and label, and gives every row two listeners: this
 * class for touches and an anonymous handler for clicks. On touch, onTouch maps the row's id to an
 * index, and selectIndex repaints all six rows so that only that row is highlighted. onTouch
 * returns false, so the same gesture still ends in the row's click handler. showPopupWindow opens
 * the popup above the anchor when the anchor is low on screen, and below it otherwise.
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

public class OpMonitorChildPopWindow extends PopupWindow implements View.OnTouchListener {

    private View conentView;
    private Context context;//上下文
    private View backgroundView;//背景View


    ImageView arrow_up;//上箭头
    ImageView arrow_down;//下箭头


    /**
     * Each row is a LinearLayout container, an ImageView icon and a TextView label, all sharing
     * one suffix. selectIndex repaints the icon and label, and the container receives the touch
     * and click listeners.
     */
    private LinearLayout popup_llCopyLink, popup_llJoinEarlyWarning, popup_llCopyPublicOpinion, popup_llPublicOpinionSubmit, popup_llShare, popup_llDelete;

    private ImageView popup_ivCopyLink, popup_ivJoinEarlyWarning, popup_ivCopyPublicOpinion, popup_ivPublicOpinionSubmit, popup_ivShare, popup_ivDelete;
    private TextView popup_tvCopyLink, popup_tvJoinEarlyWarning, popup_tvCopyPublicOpinion, popup_tvPublicOpinionSubmit, popup_tvShare, popup_tvDelete;

    /**
     * Buffer reused on each showPopupWindow call; getLocationOnScreen overwrites it with the
     * anchor's top-left corner in screen pixels, [0] as x and [1] as y.
     */
    int location[] = new int[2];

    public OpMonitorChildPopWindow(Context context) {

        this.context = context;
        initView();
    }

    /**
     * Stays null until setOnJitOpListener is called, and taps made before then do nothing.
     */
    private JitNewOpListener listener;

    /**
     * Inflates the layout, configures the window, binds all eighteen row views, then attaches
     * listeners. The row lookups must come before the listener calls, or the containers would
     * still be null. The lint suppression covers attaching an OnTouchListener without a
     * performClick override; clicks still fire because onTouch never consumes the event.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, because the PopupWindow becomes the container when
        // setContentView runs next.
        conentView = inflater.inflate(R.layout.popup_jit_monitor_child, null);

        //设置弹出窗体的View
        setContentView(conentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable plus outside-touchable lets a touch outside the content dismiss the popup; the
        // non-null transparent background set below is what makes that dismissal work on older
        // platform versions.
        this.setOutsideTouchable(true);
        //刷新状态
        this.update();
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //弹框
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


        // The same instance handles touches for all six rows; onTouch tells them apart by view id.
        popup_llCopyLink.setOnTouchListener(this);
        popup_llJoinEarlyWarning.setOnTouchListener(this);
        popup_llCopyPublicOpinion.setOnTouchListener(this);

        popup_llPublicOpinionSubmit.setOnTouchListener(this);
        popup_llShare.setOnTouchListener(this);
        popup_llDelete.setOnTouchListener(this);


        // Each click handler checks for a listener, then calls the one listener method for its
        // row. The popup is not dismissed here, so the listener must close it if needed.
        popup_llCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.copyLink();
                }
            }
        });
        popup_llJoinEarlyWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.JoinEarlyWarning();
                }
            }
        });
        popup_llCopyPublicOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.copyPublicOpinion();
                }
            }
        });
        popup_llPublicOpinionSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.publicOpinionSubmit();
                }
            }
        });
        popup_llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.share();
                }
            }
        });
        popup_llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.delete();
                }
            }
        });

    }

    /**
     * Repaints all six rows on every call, not just the changed one, so at most one row is ever
     * highlighted. The highlighted row gets its _select icon and dark_blue text, and every other
     * row gets its plain icon and color_888888 text. Indices 0 to 5 follow the onTouch mapping;
     * any other index matches no case and leaves the rows unchanged. Nothing in this class clears
     * the highlight, so the last touched row stays highlighted after the finger lifts, including
     * when the same instance is shown again.
     */
    private void selectIndex(int index) {
        switch (index) {
            // Index 0 comes from popup_llCopyLink: its icon becomes icon_fuzhiyuqing_select, and
            // the CopyLink label turns dark_blue.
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
            // Index 1 comes from popup_llJoinEarlyWarning: icon_jiaruyujing_select is shown and
            // that label turns dark_blue, while the CopyLink row returns to icon_fuzhiyuqing.
            case 1:
                Glide.with(context).load(R.mipmap.icon_fuzhiyuqing).into(popup_ivCopyLink);
                popup_tvCopyLink.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_jiaruyujing_select).into(popup_ivJoinEarlyWarning);
                popup_tvJoinEarlyWarning.setTextColor(context.getResources().getColor(R.color.dark_blue));

                Glide.with(context).load(R.mipmap.icon_fuzhilianjie).into(popup_ivCopyPublicOpinion);
                popup_tvCopyPublicOpinion.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_yuqingshangbao).into(popup_ivPublicOpinionSubmit);
                popup_tvPublicOpinionSubmit.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_yijianfenxiang).into(popup_ivShare);
                popup_tvShare.setTextColor(context.getResources().getColor(R.color.color_888888));

                Glide.with(context).load(R.mipmap.icon_shanchu).into(popup_ivDelete);
                popup_tvDelete.setTextColor(context.getResources().getColor(R.color.color_888888));
                break;
            // Index 2 comes from popup_llCopyPublicOpinion, whose icon switches to
            // icon_fuzhilianjie_select.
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
            // Index 3 comes from popup_llPublicOpinionSubmit, whose icon switches to
            // icon_yuqingshangbao_select.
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
            // Index 4 comes from popup_llShare. Its selected resource is named
            // icon_yijianfenxian_select, while the unselected one used in the other cases is
            // icon_yijianfenxiang.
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
            // Index 5 comes from popup_llDelete, whose icon switches to icon_shanchu_select.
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
     *
     * @param listener
     */
    public void setOnJitOpListener(JitNewOpListener listener) {
        // Replaces any previous listener; passing null turns all six actions into no-ops. Touch
        // highlighting does not depend on the listener and still runs.
        this.listener = listener;
    }


    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {

        // Reads the anchor's current screen position on every call, so a scrolled list item is
        // placed correctly each time it is shown.
        parent.getLocationOnScreen(location);
        LogUtil.i("View", "location[1]==" + location[1]);
        LogUtil.i("View", "location[0]==" + location[0]);

        // measure(0, 0) passes UNSPECIFIED specs, which gives the content's natural height; the
        // above-anchor branch uses that height to compute its y offset.
        conentView.measure(0, 0);

        // Uses integer division. For example, a screen height of 1280 gives a threshold of 640 +
        // 100 = 740, so an anchor at y=900 opens upward with the down arrow and one at y=700 drops
        // down with the up arrow.
        if (location[1] > (ScreenUtil.getScreenHeight() / 2) + 100) {
            // 设置窗口的进入动画
            this.setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View", "conentView.getMeasuredHeight()==" + conentView.getMeasuredHeight());
            // The popup's bottom edge lands on the anchor's top: with the anchor at 900 and a
            // content height of 400, the popup is drawn at y=500, with x taken from the anchor's
            // left edge.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0],
                    location[1] - conentView.getMeasuredHeight());
        } else {
            // 设置窗口的进入动画
            this.setAnimationStyle(R.style.style_popup_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            // Places the popup directly under the anchor with no offset.
            showAsDropDown(parent, 0, 0);
        }


    }

    /**
     * Runs for every motion event on a row, including down, each move, up and cancel, so
     * selectIndex and its Glide loads repeat throughout a gesture. A touch that slides off a row
     * and is cancelled still leaves that row highlighted.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Logs the touched view's id next to popup_llCopyLink's id at error level, on every motion
        // event.
        Log.e("TAG", v.getId() + "<===================ididi" + R.id.popup_llCopyLink);
        // Maps the six row ids, in layout order, to indices 0 to 5; any other id changes nothing.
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
        // Returning false leaves the event unconsumed, so the row's own touch handling still runs
        // and its click listener fires on release.
        return false;
    }
}
