/*
 * Callback that receives the PriorityFocusFilterEntity built once the user has picked filter
 * conditions.
 */
package com.roger.rogersesiment.listener;

import com.roger.rogersesiment.activity.home.entitiy.PriorityFocusFilterEntity;

public interface OnPriorityReceiveFilterListener {

    /**点击筛选条件后的结果返回接口
     * @param priorityFocusFilterEntity
     */
    void PriorityFocusFilterEntity(PriorityFocusFilterEntity priorityFocusFilterEntity);
}
