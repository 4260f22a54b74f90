/*
 * Contract for a screen that loads a title list. The implementer supplies the cookie and context
 * and is told of success, failure or the need to log in again.
 */
package com.roger.rogersesiment.vesion_2.view;

import android.content.Context;

public interface MonitorView {
    void showProgress();

    void hintProgress();

    void requestTitleListSuccess(Object o);

    void requestTitleListFailure(String msg);

    String getCookie();

    void reLogin();

    Context getMContext();
}
