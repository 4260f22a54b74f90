/*
 * Sends a delete-news request and reports the outcome. doPost checks connectivity, shows a
 * progress dialog, builds a map of string parameters from the bean, and posts it as JSON with the
 * stored session cookie to the AppConfig.YQJC_DEL address. Both callbacks dismiss the dialog
 * before acting on the result. A reply whose returnCode is "100" sends RgConstants.del_news_suc to
 * the handler, any other code shows a failure toast, and a transport error shows the server-error
 * toast.
 */
package com.roger.rogersesiment.activity.jitmonitor.op;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.jitmonitor.entity.ReqDelNewsEntity1;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.RgConstants;
import com.roger.rogersesiment.common.UiTipUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：删除新闻
 */
public class DelNewsNetReq1 {
    private static final String TAG = "删除新闻境外";
    ProgressDialog dialog;
    private Context mContext;
    private Handler handler;
    private ReqDelNewsEntity1 bean;

    public DelNewsNetReq1(Context mContext, Handler handler, ReqDelNewsEntity1 bean) {
        this.mContext = mContext;
        this.handler = handler;
        this.bean = bean;
    }

    public void doPost() {
        // With no network only a toast is shown: no dialog opens and no request is sent.
        if (!NetUtil.hasNetConnect(mContext)) {
            UiTipUtil.showToast(mContext, R.string.open_phone_net);
        } else {
            showProgress();
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(bean.getIndex()));
            // Wraps the bean's ids text in brackets, so "3,7" becomes "[3,7]". Because the map
            // holds Strings, Gson writes it as the JSON string "[3,7]", not as an array.
            map.put("ids", "[" + bean.getIds() + "]");
            map.put("all", String.valueOf(bean.getAll()));
            map.put("isDel", String.valueOf(bean.getDelete()));
            if (RGApplication.getInstance().getUser_2() != null) {
            }
            LogUtil.e(TAG, "map==" + map.toString());
            OkHttpUtils.postString().url(AppConfig.YQJC_DEL()).addHeader("cookie", RGApplication.getInstance().getJitmonitorSession()).content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    disProgress();
                    UiTipUtil.showToast(mContext, R.string.server_error);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e(TAG, "response==" + response);
                    // Dismissing before parsing means a malformed reply cannot leave the dialog on
                    // screen.
                    disProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws when returnMsg is absent, so such a reply ends in the
                        // catch with no toast and no handler message.
                        jsonObject.getString("returnMsg");
                        if (jsonObject.getString("returnCode").equals("100")) {
                            handler.sendEmptyMessage(RgConstants.del_news_suc);
                        } else {
                            UiTipUtil.showToast(mContext, "删除失败");
                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed, and the user sees no toast.
                        e.printStackTrace();
                    }
                }
            });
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
