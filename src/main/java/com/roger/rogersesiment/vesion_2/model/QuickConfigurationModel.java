/*
 * Implements the quick topic configuration calls. classification posts with a cookie supplied by
 * the caller and hands back the raw body. configurationModel joins up to three keyword groups into
 * one match expression, posts it with configType "2" and the session cookie from RGApplication,
 * and routes the parsed QuickConfigurationResponse by return code. Both run their requests from a
 * LocalThreadPools task and return at once, so callers get results only through
 * ResultNomalCallBack.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.QuickConfigurationResponse;
import com.roger.rogersesiment.view.LocalThreadPools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 快速配置
 */

public class QuickConfigurationModel implements IQuickConfigurationModel {
    @Override
    public void classification(final Context context, final String cookie, final ResultNomalCallBack back) {
        // Only queuing the task is guarded here; request failures arrive through onError.
        try {

            LocalThreadPools.getInstance(context).execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> map = new HashMap<>();
                    map.put("cookie", cookie);

                    OkHttpUtils.post()
                            .url(AppConfig.GET_CLASSIFICATION())
                            .headers(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // The exception is forwarded as is.
                                    back.onFilure(e);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // No parsing or return-code check is done here; the caller
                                    // receives the raw body.
                                    back.onSuccess(response);
                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parameters bind by position, so the interface's kjz, ygz and area arrive here as areaTopic,
     * eventKeywords and otherKeyWords.
     */
    @Override
    public void configurationModel(final Context context, final String topicName, final String parentid, final String startTime, final String areaTopic, final String eventKeywords, final String otherKeyWords, final ResultNomalCallBack back) {
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("keyword", topicName);
                map.put("parentid", parentid);
                map.put("distrStartDate", startTime);
                // Non-null groups are wrapped in parentheses and joined with "+" in the order
                // area, event, other, and no branch starts with a "+". For example, "a","b","c"
                // give "(a)+(b)+(c)", null,"b","c" give "(b)+(c)", "a",null,"c" give "(a)+(c)",
                // and all null give an empty string.
                String matchKeywords = "";
                if (areaTopic != null) {
                    //领域词不为空
                    matchKeywords += "(" + areaTopic + ")";
                    if (eventKeywords != null) {
                        matchKeywords += "+(" + eventKeywords + ")";
                    }
                    if (otherKeyWords != null) {
                        matchKeywords += "+(" + otherKeyWords + ")";
                    }
                } else {
                    if (eventKeywords != null) {
                        matchKeywords += "(" + eventKeywords + ")";
                        if (otherKeyWords != null) {
                            matchKeywords += "+(" + otherKeyWords + ")";
                        }
                    } else {
                        if (otherKeyWords != null) {
                            matchKeywords += "(" + otherKeyWords + ")";
                        }
                    }
                }
                // The one expression fills the title, content and blog match fields alike.
                map.put("clobTitlematch", matchKeywords);
                map.put("clobContentmatch", matchKeywords);
                map.put("clobBlogmatch", matchKeywords);
                // The advanced model posts "1" in this field to the same SAVEKEYWORD endpoint.
                map.put("configType", "2");

                OkHttpUtils.postString().url(AppConfig.SAVEKEYWORD())
                        .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                        .content(new Gson().toJson(map))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The exception is dropped and a fixed message is reported
                                // instead.
                                back.onFilure("提交失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                QuickConfigurationResponse result = JSON.parseObject(response, QuickConfigurationResponse.class);
                                // "1001" delivers the parsed object, "20011" passes the raw body
                                // to onRelogin, and other codes report returnMsg through onFilure.
                                if (result.getReturnCode().equals("1001")) {

                                    back.onSuccess(result);
                                } else if (result.getReturnCode().equals("20011")) {

                                    back.onRelogin(response);
                                } else {

                                    back.onFilure(result.getReturnMsg());
                                }
                            }
                        });
            }
        });
    }
}
