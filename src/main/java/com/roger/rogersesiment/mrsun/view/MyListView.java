/*
 * Overrides measuring so that a ListView inside a scrolling parent sizes itself to all its rows.
 */
package com.roger.rogersesiment.mrsun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView：按全部条目的高度展开，不自己滚动。
 * isOnMeasure 在测量期间为 true，适配器可借此跳过绑定数据。
 */
public class MyListView extends ListView {

    public boolean isOnMeasure;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        isOnMeasure = true;
        // Size and mode share one int, with the mode in the top two bits, so MAX_VALUE shifted
        // right by two is the largest size that fits; AT_MOST makes ListView add up every row's
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared here so the flag is true only between a measure pass and the next layout.
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
