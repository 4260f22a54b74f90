/*
 * Wraps the five styled message calls of the Light library, each showing str anchored at the given
 * view. Every call passes the same duration value, -1, and shows the message immediately.
 */
package com.roger.rogersesiment.mrsun.util;

import android.view.View;

import io.github.tonnyl.light.Light;

/**
 * 自定义新Toast
 */
public class NewToastUtils {
    //ToastSucceed
    public static void showSuccess(View view, String str){
        Light.success(view, str, -1).show();
    }
    //showInformation
    public static void showInfo(View view, String str){
        Light.info(view, str, -1).show();
    }
    //ToastWarning
    public static void showWarning(View view, String str){
        Light.warning(view, str, -1).show();
    }
    //ToastError
    public static void showError(View view, String str){
        Light.error(view, str, -1).show();
    }
    //ToastNormal
    public static void showNormol(View view, String str){
        Light.normal(view, str, -1).show();
    }

}
