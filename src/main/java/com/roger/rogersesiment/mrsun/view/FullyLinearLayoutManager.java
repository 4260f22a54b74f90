/*
 * A vertical, non-reversed LinearLayoutManager; only the constructor presets orientation, and
 * measuring is left to the base class.
 */
package com.roger.rogersesiment.mrsun.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在滚动容器里的竖向列表：高度为 wrap_content 时按全部条目测量（自动测量），由外层负责滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
