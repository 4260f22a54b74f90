/*
 * Builds the parameter map for following or collecting a microblog post, the same way as the news
 * variant but without a sourceType entry. doPost checks connectivity, shows a progress dialog,
 * fills string entries from the bean plus the user's ids when present, logs the map and dismisses
 * the dialog.
 */
package com.roger.rogersesiment.activity.jitmonitor.op;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqFollowCollectWeiboEntity;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.UiTipUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：微博关注收藏
 */
public class FollowCollectWeiboReq {
    private static final String TAG = "微博关注收藏";
    ProgressDialog dialog;
    private Context mContext;
    private Handler handler;
    private ReqFollowCollectWeiboEntity bean;

    public FollowCollectWeiboReq(Context mContext, Handler handler, ReqFollowCollectWeiboEntity bean) {
        this.mContext = mContext;
        this.handler = handler;
        this.bean = bean;
    }

    /**
     * Leaves handler null; use the three-argument constructor when a handler is needed.
     */
    public FollowCollectWeiboReq(Context mContext, ReqFollowCollectWeiboEntity bean) {
        this.mContext = mContext;
        this.bean = bean;
    }

    public void doPost() {
        // With no network only a toast appears and no map is built.
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showToast(mContext, R.string.open_phone_net);
        } else {
            showProgress();
            Map<String, String> map = new HashMap<>();
            // Each value is stored as its String.valueOf text, so a numeric id of 42 goes into the
            // map as "42".
            map.put("id", String.valueOf(bean.getId()));
            map.put("type", String.valueOf(bean.getType()));
            map.put("pointType", String.valueOf(bean.getPointType()));
            map.put("source", String.valueOf(bean.getSource()));
            map.put("forceFlag", "true");
            if (RGApplication.getInstance().getUser_2() != null) {
                long customerid = RGApplication.getInstance().getUser_2().getCustomerId();
                long userid = RGApplication.getInstance().getUser_2().getUserId();
                // The ids go in only as a pair, and only when both are nonzero.
                if (customerid != 0 && userid != 0) {
                    map.put("customerId", String.valueOf(customerid));
                    map.put("userId", String.valueOf(userid));
                }
            }
            LogUtil.e(TAG, "map==" + map.toString());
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
