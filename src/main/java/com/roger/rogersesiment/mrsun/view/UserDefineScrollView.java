/*
 * A plain ScrollView subclass that adds only the two constructors, so it behaves exactly like
 * ScrollView, including when inflated from XML.
 */
package com.roger.rogersesiment.mrsun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 报告详情页外层的滚动容器
 */
public class UserDefineScrollView extends ScrollView {

    public UserDefineScrollView(Context context) {
        super(context);
    }

    public UserDefineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
