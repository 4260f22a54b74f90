/*
 * A code-built modal spinner with a message; showInfo swaps the message and shows the dialog.
 */
package com.roger.rogersesiment.mrsun.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待框：转圈加一行提示文字
 */
public class WaitingDialog extends Dialog {

    private TextView tvMessage;

    public WaitingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // A semi-transparent black box whose corners are rounded by half the padding.
        bg.setColor(0xcc000000);
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setPadding(0, pad / 2, 0, 0);
        tvMessage.setText("正在加载中...");
        layout.addView(tvMessage);
        setContentView(layout);
        // Outside taps do not dismiss it, though the back key still cancels, since cancelable
        // stays at its default.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // The window background is cleared so only the rounded box shows, not a rectangular
            // frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** 换成 text 的提示并显示 */
    public void showInfo(String text) {
        // The text persists, so a later plain show keeps the last message.
        tvMessage.setText(text);
        show();
    }
}
