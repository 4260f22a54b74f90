/*
 * Contract for a filtered, paged list screen. The implementer supplies the time range, paging,
 * media type and area, time index, sort and key, and receives the result, an error or a re-login
 * call.
 */
package com.roger.rogersesiment.vesion_2.view;

import android.content.Context;

public interface PriorityFocusView {
    Context getContext();

    String startTime();

    String endTime();

    int getPageSize();

    int getPageNo();

    String mediaType();

    String mediaArea();

    String timeIndex();

    String infoSort();

    String getKey();

    void requestSuccess(Object o);

    void requestFailure(String errorMesg);

    void showProgress();

    void hintProgress();

    void reLogin();
}
