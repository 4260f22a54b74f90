/*
 * GridLayoutManager for the photo grid that turns off vertical scrolling, so the grid stays still
 * inside its scrolling page.
 */
package com.roger.rogersesiment.activity.reportpublic.photo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 图片宫格的布局管理器：放在滚动页面中时按全部内容测量高度（GridLayoutManager 自动测量），自身不滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // With this false, vertical drags inside the grid go to the enclosing page. Horizontal
        // scrolling keeps GridLayoutManager's own behaviour.
        return false;
    }
}
