/*
 * Contract for the search data source: one search call and one history save, both reporting
 * through ResultNomalCallBack. search takes paging, sort, a time range and source filters
 * alongside the keywords.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;

public interface ISearchModel {

    /**
     * 舆情搜索，所有条件按字符串原样发出
     */
    void search(Context context, String days, String keyWords, String keyWordsParserType, String keyWordsType, String pageNo, String pageSize, String pageTimeEnd, String pageTimeStart, String property, String sort, String sourceType, ResultNomalCallBack back);

    /**
     * 保存一条搜索历史
     */
    void saveHistorySearch(String content, ResultNomalCallBack back);
}
