package com.roger.rogersesiment.listener;

import android.view.View;

/**
 * @描述 监听器
 */
public interface OnItemOpClick {

    /**
     * @param view      被点击的view
     * @param id        类型
     */
    void onClick(View view, int id, long parms);
}
