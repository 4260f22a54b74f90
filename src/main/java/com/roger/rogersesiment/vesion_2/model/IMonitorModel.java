/*
 * Contract for requesting the monitor title list with a cookie, reporting through
 * ResultNomalCallBack.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;

public interface IMonitorModel {
    void requestTitleList(Context context, String cookie, ResultNomalCallBack back);
}
