/*
 * Keeps the context, handler and delete-news request bean given to its constructor, and has
 * private helpers that create and show a titled progress dialog and later dismiss it.
 */
package com.roger.rogersesiment.activity.jitmonitor.op;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.roger.rogersesiment.activity.jitmonitor.entity.ReqDelNewsEntity;

/**
 * 描述：删除新闻
 */
public class DelNewsNetReq {
    private static final String TAG = "删除新闻境外";
    ProgressDialog dialog;
    private Context mContext;
    private Handler handler;
    private ReqDelNewsEntity bean;

    public DelNewsNetReq(Context mContext, Handler handler, ReqDelNewsEntity bean) {
        this.mContext = mContext;
        this.handler = handler;
        this.bean = bean;
    }

    public void doPost() {
    }

    private void showProgress() {
        dialog = new ProgressDialog(mContext);
        dialog.setTitle("提示");
        dialog.setMessage("正在进行中，请稍后...");
        dialog.show();
    }

    /**
     * The null check covers a call made before showProgress has ever run.
     */
    private void disProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
