/*
 * Builds the parameter map for following or collecting a news item. doPost checks connectivity,
 * shows a progress dialog, copies the bean's values into string entries, adds the logged-in user's
 * ids when they are available, logs the map and then dismisses the dialog.
 */
package com.roger.rogersesiment.activity.jitmonitor.op;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqFollowCollectNewsEntity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.UiTipUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：新闻关注，收藏
 */
public class FollowCollectNewsReq {
    private static final String TAG = "新闻关注收藏";
    ProgressDialog dialog;
    private Context mContext;
    private Handler handler;
    private ReqFollowCollectNewsEntity bean;

    public FollowCollectNewsReq(Context mContext, Handler handler, ReqFollowCollectNewsEntity bean) {
        this.mContext = mContext;
        this.handler = handler;
        this.bean = bean;
    }

    /**
     * This constructor leaves handler null.
     */
    public FollowCollectNewsReq(Context mContext, ReqFollowCollectNewsEntity bean) {
        this.mContext = mContext;
        this.bean = bean;
    }

    public void doPost() {
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showToast(mContext, R.string.open_phone_net);
        } else {
            showProgress();
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(bean.getId()));
            map.put("type", String.valueOf(bean.getType()));
            map.put("pointType", String.valueOf(bean.getPointType()));
            map.put("source", String.valueOf(bean.getSource()));
            // forceFlag is always the literal "true", whatever the bean holds.
            map.put("forceFlag", "true");
            // sourceType is added only when it equals 5; a value of 3, for example, leaves the key
            // out of the map entirely.
            if (bean.getSourceType() == 5) {
                map.put("sourceType", String.valueOf(bean.getSourceType()));
            }
            if (RGApplication.getInstance().getUser_2() != null) {
                long customerid = RGApplication.getInstance().getUser_2().getCustomerId();
                long userid = RGApplication.getInstance().getUser_2().getUserId();
                // Both ids must be nonzero. A user with customerId 12 but userId 0 contributes
                // neither key, so the pair is never half present.
                if (customerid != 0 && userid != 0) {
                    map.put("customerId", String.valueOf(customerid));
                    map.put("userId", String.valueOf(userid));
                }
            }
            LogUtil.e(TAG, "map==" + map.toString());
            // Dismissed right after logging within the same call, so the dialog is on screen only
            // while the map is built.
            disProgress();
        }
    }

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
