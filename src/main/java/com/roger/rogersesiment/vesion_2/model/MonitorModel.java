/*
 * Loads the user's monitored keyword list. On a pooled thread it posts an empty JSON object to the
 * keyword list address with the cookie the caller passes in. It then parses the reply into
 * KeyWordListResponse and routes it by returnCode to onSuccess, onRelogin or onFilure. Unlike
 * EarlyWarningModel, this model lets the caller choose the cookie rather than reading the session
 * itself.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.KeyWordListResponse;
import com.roger.rogersesiment.view.LocalThreadPools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 舆情监测的主题（关键词）列表：keyword/userList
 */
public class MonitorModel implements IMonitorModel {

    @Override
    public void requestTitleList(final Context context, final String cookie, final ResultNomalCallBack back) {

        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.postString().url(AppConfig.KEYWORDLIST())
                        .addHeader("cookie", cookie)
                        .content("{}")
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                back.onFilure("请求异常");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // An exception from parsing, or from the callback itself within
                                // this block, ends in onFilure with the parse-error text.
                                try {
                                    KeyWordListResponse listResponse = JSON.parseObject(response, KeyWordListResponse.class);
                                    // The literal comes first, so a missing returnCode goes to the
                                    // failure branch rather than throwing.
                                    if ("1001".equals(listResponse.getReturnCode())) {
                                        back.onSuccess(listResponse);
                                    } else if ("20011".equals(listResponse.getReturnCode())) {
                                        // 如果未登陆，则需要重新登陆
                                        back.onRelogin("");
                                    } else {
                                        back.onFilure(listResponse.getReturnMsg());
                                    }
                                } catch (Exception e) {
                                    back.onFilure("数据解析异常");
                                }
                            }
                        });
            }
        });
    }
}
