/*
 * Contract for requesting a page of the early-warning list filtered by key, days, date range,
 * area, source type and sort order.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;

public interface IPriorityFocusModel {

    void earlyWarningList(Context context, String key, String days, String startTime, String endTime, String area, String sourceType, String sort, int pageNo, int pageSize, ResultNomalCallBack back);
}
