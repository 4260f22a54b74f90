/*
 * Requests one page of keyword monitoring results. The arguments are put in a map, serialized to
 * JSON with Gson and posted with the caller's cookie from a LocalThreadPools task. The reply is
 * parsed with fastjson into MonitorChilListResponse and routed to ResultNomalCallBack by return
 * code. The e helper splits long text across several log lines so that a full response body can be
 * logged.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.MonitorChilListResponse;
import com.roger.rogersesiment.view.LocalThreadPools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class MonitorChilModel implements IMonitorChilModel {
    @Override
    public void keywordList(final Context context, final String days, final String pageTimeStart, final String pageTimeEnd, final String property, final int isAgg, final String sourceType, final int pageNo, final int pageSize, final String cookie, final int index, final ResultNomalCallBack back) {

        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {

                // Object values let the int arguments serialize as JSON numbers while the strings
                // stay strings; deleted is always sent as 0.
                Map<String, Object> map = new HashMap<>();
                map.put("index", index);
                map.put("pageNo", pageNo);
                map.put("pageSize", pageSize);
                map.put("pageTimeEnd", pageTimeEnd);
                map.put("property", property);
                map.put("isAgg", isAgg);
                map.put("sourceType", sourceType);
                map.put("deleted", 0);
                map.put("days", days);
                map.put("pageTimeStart", pageTimeStart);

                OkHttpUtils.postString().url(AppConfig.MONITORKEYWORD())
                        .addHeader("cookie", cookie)
                        .content(new Gson().toJson(map))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The exception is dropped and a fixed message is reported
                                // instead.
                                back.onFilure("请求异常");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The raw body is logged before parsing, so it appears even when
                                // the return code signals failure.
                                e("TAG", "child=====>>>"+response);
                                MonitorChilListResponse chilListResponse = JSON.parseObject(response, MonitorChilListResponse.class);
                                // "1001" delivers the parsed response, "20011" triggers onRelogin
                                // with an empty string, and other codes pass returnMsg to
                                // onFilure.
                                if (chilListResponse.getReturnCode().equals("1001")) {
                                    back.onSuccess(chilListResponse);
                                } else if (chilListResponse.getReturnCode().equals("20011")) {

                                    back.onRelogin("");
                                } else {

                                    back.onFilure(chilListResponse.getReturnMsg());
                                }
                            }
                        });
            }
        });
    }

    // Logs a long message in chunks of 2000 characters
    public void e(String TAG, String msg) {
        // Each full 2000-character chunk is logged under TAG plus its index, and the final partial
        // chunk under plain TAG. For example, 4500 characters log 0–2000 as TAG0, 2000–4000 as
        // TAG1, then 4000–4500 as TAG, while exactly 4000 log TAG0 then TAG. The loop stops after
        // 100 iterations, so text beyond 200,000 characters is not logged.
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
