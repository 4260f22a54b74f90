/*
 * Callback asked to load more items for a given data entry at its list position.
 */
package com.roger.rogersesiment.listener;

import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicNewsEntity1;

public interface OnMoreListenter {

        void onLoadMore(ResJitTopicNewsEntity1.Data datas, int positon);
}
