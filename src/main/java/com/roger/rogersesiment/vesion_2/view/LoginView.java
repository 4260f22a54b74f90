/*
 * Login screen contract. The implementer supplies the credentials and context, and receives
 * success or failure plus progress show and hide calls.
 */
package com.roger.rogersesiment.vesion_2.view;

import android.content.Context;

public interface LoginView {

    String getUserName();

    String getPassword();

    Context getContext();

    void LoginSuccess(Object o);

    void LoginOnFailure(Object msg);

    void showProgress();

    void hintProgress();
}
