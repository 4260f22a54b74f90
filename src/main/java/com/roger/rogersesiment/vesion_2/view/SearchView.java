/*
 * Contract for a search screen. The implementer supplies every query parameter as a String,
 * including pageNo and pageSize, so numbers must be formatted by the screen.
 */
package com.roger.rogersesiment.vesion_2.view;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.search.response.SearchResponse;

public interface SearchView {
    Context getContext();

    String keyWords();

    String pageNo();

    String pageSize();

    String keyWordsType();

    String keyWordsParserType();

    String sort();

    String property();

    String sourceType();

    String days();

    String pageTimeStart();

    String pageTimeEnd();

    /**
     * Only this success callback receives a typed SearchResponse. Failure and re-login callbacks
     * both receive a message string.
     */
    void searchSuccess(SearchResponse searchResponse);

    void searchFailurt(String msg);

    void onRelogin(String msg);


    void showProgress();

    void hintProgress();

}
