/*
 * A reusable title bar that inflates a shared layout and exposes its back area, optional
 * right-side buttons and a user avatar area. Screens configure it after inflation: they set the
 * title text, pick which right-hand button to show, and attach back behaviour. The back area has
 * no click handling until one of the back-listener methods is called.
 */
package com.roger.rogersesiment.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;

public class BackTitle extends RelativeLayout {

    private RelativeLayout backView;
    private ImageView backViewImg;
    private RelativeLayout okView;
    private TextView titleView;
    private TextView tv_right;
    private TextView tv_right2;
    private RelativeLayout back_user;

    /**
     * Inflates the layout with attachToRoot true, so the inflated views become children of this
     * bar and are looked up from the returned view.
     */
    public BackTitle(final Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.common_back_title, this, true);
        backView = view.findViewById(R.id.back_title_back);
        backViewImg = view.findViewById(R.id.back_title_back_img);
        okView = view.findViewById(R.id.back_title_ok);
        back_user = view.findViewById(R.id.back_user);

        // The handler casts the construction context to HomePageAPPActivity, so it only works when
        // the bar is hosted by that activity. Any other host throws ClassCastException on click.
        back_user.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HomePageAPPActivity homePageAPPActivity = (HomePageAPPActivity) context;
                homePageAPPActivity.openDrawerFromStart();
            }
        });

        // The right-hand area starts hidden; getOkView and getOkView2 are what reveal it.
        okView.setVisibility(View.GONE);
        titleView = view.findViewById(R.id.back_title_title);
        tv_right = view.findViewById(R.id.tv_right);
        tv_right2 = view.findViewById(R.id.tv_right2);
    }

    /**
     * Only toggles visibility of the avatar area; its click handler is fixed in the constructor.
     */
    public void setBack_userAction() {
        back_user.setVisibility(View.VISIBLE);
    }


    public void setBack_OnuserAction() {
        back_user.setVisibility(View.GONE);
    }



    /**
     * Replaces the back icon's background with the close drawable; nothing here restores the
     * previous one.
     */
    public void setBackImgView() {
        backViewImg.setBackgroundResource(R.drawable.title_back_close);
    }

    public RelativeLayout getBackView() {
        return backView;
    }

    /**
     * A getter with side effects: it makes both the right-hand container and tv_right visible
     * before returning the container.
     */
    public RelativeLayout getOkView() {
        okView.setVisibility(View.VISIBLE);
        settv_rightShow(View.VISIBLE);
        return okView;
    }

    /**
     * Same as getOkView but reveals tv_right2 instead. Calling both leaves both texts visible.
     */
    public RelativeLayout getOkView2() {
        okView.setVisibility(View.VISIBLE);
        settv_right2Show(View.VISIBLE);
        return okView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public TextView getTv_right2() {
        return tv_right2;
    }

    public void setTitleName(String str) {
        titleView.setText(str);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void settv_rightShow(int visibility) {
        tv_right.setVisibility(visibility);
    }


    public void settv_right2Show(int visibility) {
        tv_right2.setVisibility(visibility);
    }

    public void settv_rightClick(OnClickListener cllistener) {
        tv_right.setOnClickListener(cllistener);
    }

    public void settv_right2Click(OnClickListener cllistener) {
        tv_right2.setOnClickListener(cllistener);
    }

    public void settv_rightName(String str) {
        tv_right.setText(str);
    }

    /**
     * Clicking back finishes the given activity, which need not be the one hosting this bar.
     */
    public void setBackListener(final Activity context) {
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();

            }
        });
    }

    /**
     * A view keeps one click listener, so this, setBackListener and setBackListener1 each replace
     * whatever the others set.
     */
    public void setBackClick(OnClickListener listener) {
        backView.setOnClickListener(listener);

    }

    public void setBackListener1(OnClickListener onClickListener) {

        backView.setOnClickListener(onClickListener);
    }
}
