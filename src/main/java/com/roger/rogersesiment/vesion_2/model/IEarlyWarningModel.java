/*
 * Contract for fetching one page of the early-warning list, given a cookie, page number and page
 * size.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;

public interface IEarlyWarningModel {
    void earlyWarningList(Context context, String cookie, int pageNo, int pageSize, ResultNomalCallBack back);
}
