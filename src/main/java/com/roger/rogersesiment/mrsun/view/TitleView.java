/*
 * Builds a title bar in code and routes clicks on its back text and two icons to one
 * OnTitleClickListener. All three views share this instance as their click handler. Clicks that
 * arrive before setOnTitleListener are dropped, and a later call replaces the earlier listener.
 */
package com.roger.rogersesiment.mrsun.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面标题栏：左侧返回，中间标题，右侧消息和下拉两个按钮
 */
public class TitleView extends LinearLayout implements View.OnClickListener {

    private TextView tvBack;
    private TextView tvTitle;
    private ImageView ivMessage;
    private ImageView ivDown;
    private OnTitleClickListener listener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp of padding on each control, truncated to pixels.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tvBack = new TextView(context);
        tvBack.setText("返回");
        tvBack.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.BLACK);
        ivMessage = new ImageView(context);
        ivMessage.setImageResource(android.R.drawable.ic_dialog_email);
        ivMessage.setPadding(pad, pad, pad, pad);
        ivDown = new ImageView(context);
        ivDown.setImageResource(android.R.drawable.arrow_down_float);
        ivDown.setPadding(pad, pad, pad, pad);
        addView(tvBack);
        // Zero width with weight 1 lets the title take all the space left by the three fixed-size
        // items.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(ivMessage);
        addView(ivDown);
        tvBack.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivDown.setOnClickListener(this);
    }

    public void setTopText(String text) {
        tvTitle.setText(text);
    }

    public void setOnTitleListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored.
        if (listener == null) {
            return;
        }
        if (v == tvBack) {
            listener.ivBack();
        } else if (v == ivMessage) {
            listener.ivMessAge();
        } else {
            listener.ivDown();
        }
    }

    /**
     * Implementers get one callback per control: ivMessAge for the message icon, ivDown for the
     * arrow and ivBack for the back text.
     */
    public interface OnTitleClickListener {
        void ivMessAge();

        void ivDown();

        void ivBack();
    }
}
