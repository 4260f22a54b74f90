/*
 * Validates login input locally and sends no network request. The message of the first failing
 * check goes to onFilure; if every check passes, the raw username and password go to onSuccess for
 * the caller to use. The checks run synchronously on the calling thread in a fixed order.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;
import android.util.Log;

import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.vesion_2.call_back.ResultCallBack;

public class LoginModel implements ILoginModel {

    @Override
    public void login(Context context, String username, String password, ResultCallBack back) {
        // This branch fires only when all five server URLs are null or empty; if any one of them
        // is set, the checks continue.
        if (StringUtil.isNull(AppConfig.MAIN_URL_Test)
                && StringUtil.isNull(AppConfig.checkUpdateUrl)
                && StringUtil.isNull(AppConfig.TEST_URL)
                && StringUtil.isNull(AppConfig.JITMONITOR)
                && StringUtil.isNull(AppConfig.JB_URL)) {
            Log.e("TAG", "-======>>>"+StringUtil.isNull(AppConfig.MAIN_URL_Test)+"==="+StringUtil.isNull(AppConfig.checkUpdateUrl)+"==="+StringUtil.isNull(AppConfig.TEST_URL)+"==="+StringUtil.isNull(AppConfig.JITMONITOR)+"====="+StringUtil.isNull(AppConfig.JB_URL));
            back.onFilure("网络连接异常，请稍后重试！");
        } else if (!NetUtil.hasNetConnect(context)) {
            back.onFilure("请检查本机网络是否打开！");
        } else if (username.contains(" ") || password.contains(" ")) {
            back.onFilure("请不要输入空格");
        } else if (username.trim().length() == 0) {
            back.onFilure("请输入用户名");
        } else if (password.trim().length() == 0) {
            back.onFilure("请输入密码");
        } else {
            back.onSuccess(username, password);
        }
    }

}
