/*
 * Sets the calls a host uses on a filter panel: confirm, reset to defaults, revert to the last
 * confirmed choice, and read the request.
 */
package com.roger.rogersesiment.activity.home.filter;

import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;

public interface OnFilterFragmentListener {
    public void sureFilterInfo();//确定
    public void resetDefaultFilter();//重置
    public void resetLastFilter();//重置为上次点击的结果
    public void resetDefault();
    public ReqFilterEntity getFilterEntity();
}
