/*
 * Frame holding one badge text view built in code: white 10 sp text on a red pill. The badge stays
 * hidden until setText shows it, and clear hides it again.
 */
package com.roger.rogersesiment.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 红点角标：setText 显示数量，clear 隐藏
 */
public class RedDotLayout extends FrameLayout {

    private final TextView dotView;

    public RedDotLayout(Context context) {
        this(context, null);
    }

    public RedDotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (16 * density);
        dotView = new TextView(context);
        dotView.setGravity(Gravity.CENTER);
        dotView.setTextColor(Color.WHITE);
        dotView.setTextSize(10);
        // A minimum width equal to the height, plus a corner radius of half the height, makes one
        // digit a circle and longer text a pill.
        dotView.setMinWidth(size);
        dotView.setPadding(size / 4, 0, size / 4, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(size / 2f);
        dotView.setBackground(bg);
        addView(dotView, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        clear();
    }

    public void setText(String text) {
        dotView.setText(text);
        // Shows the badge for any text, even an empty string; only clear hides it.
        dotView.setVisibility(VISIBLE);
    }

    public void clear() {
        dotView.setText("");
        dotView.setVisibility(GONE);
    }
}
