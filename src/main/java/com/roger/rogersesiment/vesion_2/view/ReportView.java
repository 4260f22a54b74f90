/*
 * Minimal screen contract: progress show and hide, a cookie, a context and a re-login callback.
 */
package com.roger.rogersesiment.vesion_2.view;

import android.content.Context;

public interface ReportView {
    void showProgress();

    void hintProgress();

    String getCookie();

    Context getMContent();

    void reLogin();
}
