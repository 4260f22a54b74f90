/*
 * Sends topic keyword edits and keyword-user change lists to the server as JSON, with the session
 * cookie from RGApplication attached. Each request is built inside a task handed to the
 * LocalThreadPools executor, and its result reaches the caller only through the
 * ResultNomalCallBack passed in. Each response is parsed with fastjson, and its return code picks
 * one of three callback methods. The class keeps no fields, so calls share no state and may come
 * in any order.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment.bean.TopicChangeBean;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.ChangeResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.QuickConfigurationResponse;
import com.roger.rogersesiment.view.LocalThreadPools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class TopicModel implements ITopicModel {
    /**
     * Sends {id, keyword} as one JSON object. Only return code "1001" counts as success. "20011"
     * calls onRelogin with an empty message. Any other code passes the server's returnMsg to
     * onFilure.
     */
    @Override
    public void edit(final Context context, final String id, final String keyword, final ResultNomalCallBack back) {
        // The method returns once the task is queued; nothing comes back except through back.
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                Map<String,String> map = new HashMap<>();
                map.put("id",id);
                map.put("keyword",keyword);
                // Gson turns the two-entry map into the body, and the cookie header carries
                // whatever session string RGApplication holds at send time.
                OkHttpUtils.postString().url(AppConfig.SAVEKEYWORD()).addHeader("cookie", RGApplication.getInstance().getJitmonitorSession()).content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every transport failure gets the same fixed message, and the exception
                        // is discarded.
                        back.onFilure("修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The codes are checked in order: success first, then relogin, and any
                        // other code counts as failure.
                        QuickConfigurationResponse topicResponse = JSON.parseObject(response,QuickConfigurationResponse.class);
                        if(topicResponse.getReturnCode().equals("1001")){
                            back.onSuccess(topicResponse);
                        }else if(topicResponse.getReturnCode().equals("20011")){
                            back.onRelogin("");
                        }else{
                            back.onFilure(topicResponse.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the whole list as one JSON array, so an empty list still goes out as "[]". Unlike
     * edit, success here is return code "1011"; "20011" still means relogin.
     */
    @Override
    public void change(Context context, final List<TopicChangeBean> list, final ResultNomalCallBack back) {
        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                // Round-tripping through fastjson gives a JSONArray whose toString becomes the
                // body, so the beans are written by fastjson's getter rules rather than by Gson as
                // in edit.
                JSONArray array = JSONArray.parseArray(JSON.toJSONString(list));
                OkHttpUtils.postString().url(AppConfig.SAVEKEYWORDUSER()).addHeader("cookie", RGApplication.getInstance().getJitmonitorSession()).content(array.toString()).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        back.onFilure("修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The parsed ChangeResponse, not the raw string, is what onSuccess
                        // receives.
                        ChangeResponse changeResponse = JSON.parseObject(response,ChangeResponse.class);
                        if(changeResponse.getReturnCode().equals("1011")){
                            back.onSuccess(changeResponse);
                        }else if(changeResponse.getReturnCode().equals("20011")){
                            back.onRelogin("");
                        }else{
                            back.onFilure(changeResponse.getReturnMsg());
                        }
                    }
                });

            }
        });
    }
}
