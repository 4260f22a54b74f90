/*
 * Keeps the context, handler and delete-weibo request bean passed in, with private helpers that
 * show a titled progress dialog and dismiss it.
 */
package com.roger.rogersesiment.activity.jitmonitor.op;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.roger.rogersesiment.activity.jitmonitor.entity.ReqDelWeiboEntity;

/**
 * 描述：删除微博
 */
public class DelWeiboNetReq {
    private static final String TAG = "删除微博";
    ProgressDialog dialog;
    private Context mContext;
    private Handler handler;
    private ReqDelWeiboEntity bean;

    public DelWeiboNetReq(Context mContext, Handler handler, ReqDelWeiboEntity bean) {
        this.mContext = mContext;
        this.handler = handler;
        this.bean = bean;
    }

    public void doPost() {
    }

    /**
     * Each call builds a new dialog and overwrites the field, so disProgress can dismiss only the
     * latest one.
     */
    private void showProgress() {
        dialog = new ProgressDialog(mContext);
        dialog.setTitle("提示");
        dialog.setMessage("正在进行中，请稍后...");
        dialog.show();
    }

    private void disProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
