/*
 * Search bar built in code: a padded row holding one rounded, white, single-line edit text whose
 * keyboard action key is set to search. Callers set the hint and register the action listener
 * through the two methods.
 */
package com.roger.rogersesiment.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表顶部的搜索框，软键盘"搜索"键触发调用方的监听
 */
public class SearchLayout extends LinearLayout {

    private final EditText editText;

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        setPadding(padding, padding, padding, padding);
        editText = new EditText(context);
        // Single line, so Enter runs the editor action instead of adding a newline.
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setTextSize(14);
        editText.setPadding(padding, padding / 2, padding, padding / 2);
        editText.setHint("搜索");
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(16 * density);
        editText.setBackground(bg);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEditHint(String hint) {
        editText.setHint(hint);
    }

    public void search(TextView.OnEditorActionListener listener) {
        // Replaces any earlier listener. The listener receives IME_ACTION_SEARCH as its action id
        // and decides itself whether to consume it.
        editText.setOnEditorActionListener(listener);
    }
}
