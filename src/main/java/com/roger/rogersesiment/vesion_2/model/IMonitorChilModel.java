/*
 * Contract for requesting a page of keyword monitoring results filtered by time range, property,
 * source type, aggregation flag and index.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;

public interface IMonitorChilModel {

    void keywordList(Context context, String days, String pageTimeStart, String pageTimeEnd, String property, int isAgg, String sourceType, int pageNo, int pageSize, String cookie, int index, ResultNomalCallBack back);
}
