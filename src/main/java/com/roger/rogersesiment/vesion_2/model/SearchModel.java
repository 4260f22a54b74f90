/*
 * Runs a search request. The filters, all passed as strings, are put in a map, serialized with
 * Gson and posted from a LocalThreadPools task using the session cookie from RGApplication, and
 * the reply is parsed with fastjson into SearchResponse. Every call into ResultNomalCallBack is
 * wrapped in a try, so an exception thrown by the caller's handler is printed rather than escaping
 * into the HTTP callback. isNumeric and e are standalone helpers for digit checks and long log
 * output.
 */
package com.roger.rogersesiment.vesion_2.model;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.vesion_2.call_back.ResultNomalCallBack;
import com.roger.rogersesiment.vesion_2.search.response.SearchResponse;
import com.roger.rogersesiment.view.LocalThreadPools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class SearchModel implements ISearchModel{

    @Override
    public void search(final Context context, final String days, final String keyWords, final String keyWordsParserType, final String keyWordsType, final String pageNo, final String pageSize, final String pageTimeEnd, final String pageTimeStart, final String property, final String sort, final String sourceType, final ResultNomalCallBack back) {

        LocalThreadPools.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {

                // Because every argument is a String, values such as pageNo and pageSize go into
                // the JSON as strings rather than numbers.
                Map<String, Object> map = new HashMap<>();
                map.put("days", days);
                map.put("keyWords", keyWords);
                map.put("keyWordsParserType", keyWordsParserType);
                map.put("keyWordsType", keyWordsType);
                map.put("pageNo", pageNo);
                map.put("pageSize", pageSize);
                map.put("pageTimeEnd", pageTimeEnd);
                map.put("pageTimeStart", pageTimeStart);
                map.put("property", property);
                map.put("sort", sort);
                map.put("sourceType", sourceType);

                OkHttpUtils.postString().url(AppConfig.SEARCH())
                        .addHeader("cookie", RGApplication.getInstance().getJitmonitorSession())
                        .content(new Gson().toJson(map))
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failing onFilure handler is caught here so it cannot break the
                                // HTTP callback.
                                try {
                                    back.onFilure("请重试");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // A parse failure or a null returnCode is printed and reported
                                // through onFilure.
                                try {
                                    SearchResponse searchResponse = JSON.parseObject(response, SearchResponse.class);
                                    // Codes other than "1001" and "20011" are reported through
                                    // onFilure.
                                    if (searchResponse.getReturnCode().equals("1001")) {

                                        // An exception thrown by onSuccess lands in the catch
                                        // below, so the caller then also receives onFilure.
                                        back.onSuccess(searchResponse);
                                    } else if (searchResponse.getReturnCode().equals("20011")) {

                                        // 如果未登陆，则需要重新登陆
                                        back.onRelogin("连接已经超时，正在重新登录...");
                                    } else {
                                        // All other codes get the same fixed message; the server's
                                        // returnMsg is not passed on.
                                        back.onFilure("请重试");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // The fallback onFilure is itself guarded, so a handler that
                                    // throws again only prints a second trace.
                                    try {
                                        back.onFilure("请重试");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }

                        });
            }
        });

    }

    @Override
    public void saveHistorySearch(String content, ResultNomalCallBack back) {
        return;
    }

    /**
     * Scans from the last character to the first and returns false at the first non-digit.
     * Character.isDigit accepts any Unicode decimal digit, not only ASCII 0–9. For example, "123"
     * gives true and "12a" gives false; an empty string has nothing to reject and gives true.
     */
    public boolean isNumeric(String str) {
        try {
            for (int i = str.length(); --i >= 0; ) {
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true; // no non-digit character found
    }

    // Logs a long message in chunks of 2000 characters
    public void e(String TAG, String msg) {
        // Uses the same 2000-character chunking as the other models: pieces are tagged TAG0, TAG1
        // and so on, the last piece gets plain TAG, and there are at most 100 iterations.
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
