/*
 * Builds its whole layout in code: a multi-line input above right-aligned cancel and publish
 * buttons. Callers read the text through getEdit and attach click listeners. The dialog dismisses
 * itself on neither button.
 */
package com.roger.rogersesiment.mrsun.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入意见的对话框：一个输入框，"发布"和"取消"两个按钮
 */
public class MyDialog extends Dialog {

    private EditText editText;
    private Button btnFabu;
    private Button btnQuxiao;

    public MyDialog(Context context) {
        super(context);
        // Must run before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp converted by hand and truncated: density 2.75 gives 44 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        editText = new EditText(context);
        editText.setHint("请输入意见");
        editText.setMinLines(3);
        editText.setGravity(Gravity.TOP);
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        btnQuxiao = new Button(context);
        btnQuxiao.setText("取消");
        btnFabu = new Button(context);
        btnFabu.setText("发布");
        // Added in this order, so cancel sits to the left of publish at the row's end.
        buttons.addView(btnQuxiao);
        buttons.addView(btnFabu);
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            // Set after setContentView so the window spans the screen width and wraps the content
            // height.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public EditText getEdit() {
        return editText;
    }

    public void setbtnfabuClick(View.OnClickListener listener) {
        // Replaces any earlier listener; until one is set, tapping publish does nothing.
        btnFabu.setOnClickListener(listener);
    }

    public void setquxiaoClick(View.OnClickListener listener) {
        btnQuxiao.setOnClickListener(listener);
    }
}
