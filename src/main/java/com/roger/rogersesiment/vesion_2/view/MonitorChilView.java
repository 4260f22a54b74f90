/*
 * Contract for a paged keyword list screen. The implementer supplies paging, index, time-range,
 * source and property filters as plain values plus a cookie, then gets the list result, an error
 * message or a re-login call.
 */
package com.roger.rogersesiment.vesion_2.view;

import android.content.Context;

public interface MonitorChilView {
    int pageSize();

    int pageNo();

    int getIndex();

    String isAgg();

    String pageTimeStart();

    String pageTimeEnd();

    String sourceType();

    String property();

    String getDays();

    void showProgress();

    void hintProgress();

    void keyWordListSuccess(Object o);

    void keyWordListFailure(String msg);

    String getCookie();

    void reLogin();

    /**
     * Named getMContext, so a class cannot satisfy this and a getContext-based interface with one
     * method.
     */
    Context getMContext();
}
