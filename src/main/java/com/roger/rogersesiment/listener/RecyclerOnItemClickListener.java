package com.roger.rogersesiment.listener;

import android.view.View;

/**
 * Position comes first, then the clicked view, unlike OnItemOpClick's order.
 */
public interface RecyclerOnItemClickListener {
    /**
     *  item被点击了如何响应。
     * @param p  第几个
     */
    void onItemClick(int p, View view);
}
