/*
 * Fetches one page of warnings. On a pooled background thread it builds a JSON body from the page,
 * the size and the key, posts it with the monitoring session cookie, and turns the reply into a
 * callback. Parsed data goes to onSuccess, the re-login code goes to onRelogin, and anything else
 * goes to onFilure with the server message or a fixed text.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.EarlyWarningResponse;
import com.roger.rogersesiment.view.LocalThreadPools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 预警列表：warning/list，会话取舆情监测的 cookie（与 PriorityFocusModel 相同）
 */
public class EarlyWarningModel implements IEarlyWarningModel {

    /**
     * @param key 界面给的预警关键字（EarlyWarningPresenter 传入 view.getKey()），作为请求的 key 字段
     */
    @Override
    public void earlyWarningList(final Context context, final String key, final int pageNo, final int pageSize, final ResultNomalCallBack back) {

        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                // pageNo and pageSize are sent as strings, while deleted is sent as the number 0.
                // For example, page 2 of 20 gives pageNo "2" and pageSize "20".
                jsonObject.put("pageNo", String.valueOf(pageNo));
                jsonObject.put("pageSize", String.valueOf(pageSize));
                jsonObject.put("key", key);
                jsonObject.put("deleted", 0);

                // The cookie is read when the task runs, not when the method is called, so a
                // session refreshed in between is the one used.
                OkHttpUtils.postString().url(AppConfig.WARNINGLIST())
                        .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                        .content(jsonObject.toString())
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                back.onFilure("请求异常");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // An exception thrown by the callback itself inside this block is
                                // also caught, and it is reported as a parse failure.
                                try {
                                    EarlyWarningResponse warningResponse = JSON.parseObject(response, EarlyWarningResponse.class);
                                    // The literal comes first, so a null returnCode falls through
                                    // to the failure branch instead of throwing.
                                    if ("1001".equals(warningResponse.getReturnCode())) {
                                        back.onSuccess(warningResponse);
                                    } else if ("20011".equals(warningResponse.getReturnCode())) {
                                        back.onRelogin("");
                                    } else {
                                        back.onFilure(warningResponse.getReturnMsg());
                                    }
                                } catch (Exception e) {
                                    // This also covers a null parse result, because calling
                                    // getReturnCode on it throws inside the try.
                                    back.onFilure("数据解析异常");
                                }
                            }
                        });
            }
        });
    }
}
