/*
 * Contract for checking a username and password, reporting through ResultCallBack.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.roger.rogersesiment.vesion_2.call_back.ResultCallBack;

public interface ILoginModel {
    void login(Context context, String username, String password, ResultCallBack back);
}
