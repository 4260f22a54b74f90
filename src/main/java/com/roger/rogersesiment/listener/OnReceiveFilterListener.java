/*
 * Callback that hands back the ReqFilterEntity once the user has chosen filter conditions.
 */
package com.roger.rogersesiment.listener;

import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;

public interface OnReceiveFilterListener {

    /**点击筛选条件后的结果返回接口
     * @param reqFilterEntity
     */
    void onReceiveFilter(ReqFilterEntity reqFilterEntity);

}
