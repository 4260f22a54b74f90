/*
 * Shows a cancelable confirmation alert with a fixed title and OK/Cancel buttons, whose message
 * defaults to a delete prompt unless one is passed in.
 */
package com.roger.rogersesiment.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class TipDialog {

    private Context context;
    private DialogInterface.OnClickListener listener;
    private String msg = "是否删除";

    public TipDialog(Context context) {
        this.context = context;
    }

    public TipDialog(Context context, String msg) {
        this.context = context;
        this.msg = msg;
    }

    /**
     * Only the OK button runs the given listener; Cancel, a tap outside or back just dismisses the
     * dialog.
     */
    public void showDelDialog(DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

}
