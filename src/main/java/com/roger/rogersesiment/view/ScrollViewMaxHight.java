/*
 * Scroll view whose measured height never exceeds a third of the screen height; a 1920 px screen
 * caps it at 640 px.
 */
package com.roger.rogersesiment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 限制最大高度（屏幕高度的三分之一）的 ScrollView，内容更多时在其中滚动
 */
public class ScrollViewMaxHight extends ScrollView {

    public ScrollViewMaxHight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 3;
        // The parent's height spec is replaced by this AT_MOST limit, not combined with it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
