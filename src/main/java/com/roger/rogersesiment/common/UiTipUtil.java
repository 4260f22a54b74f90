/*
 * Shows short and long toasts, long snackbars, and a non-cancelable dialog for an expired login.
 * The dialog's button opens the login screen and then closes every Activity tracked by AppManager.
 */
package com.roger.rogersesiment.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.roger.rogersesiment.vesion_2.Login.Login_NewActivity;

/**
 * 界面提示工具类（Toast、Snackbar、异常对话框）
 */
public class UiTipUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showLongSnack(View view, String msg) {
        // The view must be attached to a window hierarchy for Snackbar to find a parent to show
        // in.
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    public static void showLongSnack(View view, int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_LONG).show();
    }

    /**
     * 登录失效（returnCode 20011）提示，确定后回到登录页
     */
    public static void showExceptionDialog(final Context context) {
        // A dialog cannot be shown for an Activity that is finishing, so nothing is shown in that
        // case.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Non-cancelable, so back or outside taps cannot dismiss it; the only way out is the
        // button.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("登录信息已失效，请重新登录")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Started before the others are closed so the app still has an Activity to
                        // show.
                        context.startActivity(new Intent(context, Login_NewActivity.class));
                        // startActivity returns before the login screen is created, so it is not
                        // in the stack yet and is not closed by this call.
                        AppManager.getAppManager().finishAllActivity();
                    }
                })
                .show();
    }
}
