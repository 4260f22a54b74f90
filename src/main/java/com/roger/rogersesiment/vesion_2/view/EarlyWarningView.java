/*
 * Contract for a paged, keyword-driven list screen. The implementer supplies context, page number,
 * page size and key, and is called back with the result, an error message or a re-login request.
 */
package com.roger.rogersesiment.vesion_2.view;

import android.content.Context;

public interface EarlyWarningView {
    Context getContext();

    int getPageNo();

    int getPageSize();

    String getKey();

    void requestSuccess(Object o);

    void requestFailure(String errorMsg);

    void reLogin();

    void showProgress();

    void hintProgress();
}
