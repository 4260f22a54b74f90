/*
 * Requests one page of early-warning results. The filters go into a fastjson JSONObject and are
 * posted from a LocalThreadPools task with the session cookie held by RGApplication. The reply is
 * parsed into EarlyWarningResponse and routed to ResultNomalCallBack by return code. setValue
 * normalizes the optional filter values before they are sent, and e splits long responses over
 * several log lines.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;
import android.util.Log;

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
 * 预警
 */

public class PriorityFocusModel implements IPriorityFocusModel {

    @Override
    public void earlyWarningList(final Context context, final String key, final String days, final String startTime, final String endTime, final String area, final String sourceType, final String sort, final int pageNo, final int pageSize, final ResultNomalCallBack back) {

        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {

                JSONObject jsonObject = new JSONObject();
                // Page number and size are sent as strings, while deleted below is sent as the
                // number 0.
                jsonObject.put("pageNo", String.valueOf(pageNo));
                jsonObject.put("pageSize", String.valueOf(pageSize));
                jsonObject.put("key", key);
                jsonObject.put("startDate", startTime);
                jsonObject.put("endDate", endTime);
                // Only these four filters go through setValue; key and both dates are sent exactly
                // as passed.
                jsonObject.put("sourceType", setValue(sourceType));
                jsonObject.put("area", setValue(area));
                jsonObject.put("sort", setValue(sort));
                jsonObject.put("days", setValue(days));
                jsonObject.put("deleted", 0);

                Log.e("TAG", ">>>>>>>>>>>priority>>>>" +AppConfig.WARNINGLIST() );
                OkHttpUtils.postString()

                        .url(AppConfig.WARNINGLIST())
                        .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                        .content(jsonObject.toString())
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The exception object is forwarded rather than a message.
                                back.onFilure(e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                EarlyWarningResponse warningResponse = JSON.parseObject(response, EarlyWarningResponse.class);
                                // Success logs the full body and delivers the parsed response,
                                // "20011" calls onRelogin with an empty string, and other codes
                                // pass returnMsg to onFilure.
                                if (warningResponse.getReturnCode().equals("1001")) {

                                    e("TAG", ">>>>>>>>>"+response);
                                    back.onSuccess(warningResponse);
                                } else if (warningResponse.getReturnCode().equals("20011")) {

                                    back.onRelogin("");
                                } else {
                                    back.onFilure(warningResponse.getReturnMsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Maps null, "-1" and the literal text "null" to an empty string and returns anything else
     * unchanged; for example, "-1" becomes "" while "0" stays "0".
     */
    public String setValue(String string) {
        if (string == null || string.equals("-1") || string.equals("null")) {
            return "";
        }
        return string;
    }

    // Logs a long message in chunks of 2000 characters
    public void e(String TAG, String msg) {
        // Uses the same chunking as the other models: full 2000-character pieces are logged as
        // TAG0, TAG1 and so on, the last piece as TAG, and the loop gives up after 100 pieces.
        int strLength = msg.length();
        int start = 0;
        int end = 2000;
        for (int i = 0; i < 100; i++) {
            if (strLength > end) {
                Log.e(TAG + i, msg.substring(start, end));
                start = end;
                end = end + 2000;
            } else {
                Log.e(TAG, msg.substring(start, strLength));
                break;
            }
        }
    }
}
