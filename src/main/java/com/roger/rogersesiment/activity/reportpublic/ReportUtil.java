package com.roger.rogersesiment.activity.reportpublic;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.mrsun.model.MakeTagBean;
import com.roger.rogersesiment.mrsun.model.ReportSave;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.GetUrlTitleCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报舆情
 */

public class ReportUtil {
    private static final String TAG = "ReportUtil";
    /**
     * Handler message codes: czt means success with no obj, cfenlei carries the server's returnMsg
     * when it rejects the report, and cdegree signals a network or parsing failure.
     */
    public static final int czt = 85;
    public static final int cfenlei = 86;
    public static final int cdegree = 87;
    public static final int cdealway = 88;
    public static final int tag = 89;
    public static final int getLinkTitle = 12;//通过url获取链接标题所返回的msg.what的值

    /**
     * Static, so it outlives a single call; it stays 0 until a 208 or 209 reply sets it.
     */
    private static int keywordFlag;//预警返回的数据：预警处理标志位

    /**
     * Builds the body in two stages, a flat string map and then JSON additions, and queues the
     * POST; the outcome reaches the handler only through the callback.
     */
    public static void reportPublic(final Handler handler, final ReportSave reportSave, UserImpl user,
                                    final int type) {
        final Map<String, String> map = new HashMap<>();
        map.put("title", reportSave.getTitle());
        map.put("url", reportSave.getUrl());
        // Numbers become strings through + "", so a media type of 0 is sent as "0"; null strings
        // are dropped from the JSON because Gson skips null values by default.
        map.put("mediaType", reportSave.getMediaType() + "");//媒体类型
        map.put("website", reportSave.getWebsite());//网站
        map.put("area", reportSave.getArea());//地域
        map.put("summary", reportSave.getSummary());//内容摘要
        map.put("degree", reportSave.getDegree() + "");
        map.put("degreeName", reportSave.getDegreeName());
        map.put("publishTime", reportSave.getPublishTime());  //发表时间
        map.put("author", reportSave.getAuthor());
        map.put("score", reportSave.getScore() + "");
        map.put("fileName", reportSave.getFileName());//文件 名称
        map.put("filePath", reportSave.getFilePath());//文件地址
        map.put("taskId", reportSave.getTaskId() + "");
        map.put("belongAreaProvinceId", reportSave.getBelongAreaProvinceId() + "");
        map.put("belongArea", reportSave.getBelongArea());
        map.put("sourceFrom", "3");
        //如果所属区域城市不为空则传
        if (reportSave.getBelongAreaCityId() != 0)
            map.put("belongAreaCityId", reportSave.getBelongAreaCityId() + "");

        //如果所属区域所属县不为空则传
        if ((reportSave.getBelongAreaCountyId()) != 0)
            map.put("belongAreaCountyId", reportSave.getBelongAreaCountyId() + "");

        // Only a type 1 call sends back the flag stored from the previous 208 or 209 reply, so
        // that call must come after such a reply.
        if (type == 1) {
            //1：预警显示
            map.put("keywordFlag", keywordFlag + "");
        }

        //将map集合转换为json字符串，然后在转换为jsonObject对象，添加键值对，传给后台
        Gson gson = new Gson();
        // The map goes through Gson into a JsonObject so that nested arrays can be added below,
        // which a Map<String, String> cannot hold.
        String tmp = gson.toJson(map);
        JsonObject jsonObject = new JsonParser().parse(tmp).getAsJsonObject();
        try {
            //当舆情稿件正常时上传标签和分类
            if (!StringUtil.isNull(reportSave.getZtId())) {
                jsonObject.addProperty("ztId", reportSave.getZtId());
                jsonObject.addProperty("isReview", reportSave.getIsReview());//是否需要审核
                jsonObject.addProperty("source", reportSave.getSource());//来源
                JsonArray tagLabels = new JsonArray();
                // An empty label list still produces an empty array; each tag's id is written
                // under both tagId and id.
                for (MakeTagBean.Tags tags : reportSave.getManuaLabels()) {
                    JsonObject object = new JsonObject();
                    object.addProperty("tagId", tags.getTagId());
                    object.addProperty("id", tags.getTagId());
                    object.addProperty("name", tags.getName());
                    object.addProperty("parentId", tags.getParentId());
                    tagLabels.add(object);
                }
                // The same array instance sits under both keys, so manuaLabels and tagLabels
                // always carry identical entries.
                jsonObject.add("manuaLabels", tagLabels);
                jsonObject.add("tagLabels", tagLabels);

                JsonArray places = new JsonArray();
                for (MakeTagBean.Places place : reportSave.getPlacesList()) {
                    JsonObject object = new JsonObject();
                    object.addProperty("id", place.getId());
                    object.addProperty("name", place.getName());
                    object.addProperty("parentId", place.getParentId());
                    places.add(object);
                }
                jsonObject.add("places", places);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final PostStringBuilder stringBuilder = OkHttpUtils.postString();

        Log.e("test", "舆情上报时的参数：" + jsonObject.toString());
        stringBuilder.url(AppConfig.URL_REPORT_SAVE())
                .addHeader("cookie", RGApplication.getInstance().getSession())
                .content(jsonObject.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors and parse errors both end in cdegree, so the handler
                        // cannot tell them apart.
                        LogUtil.e(TAG, "Exception==" + e.toString());
                        // 网络请求出错
                        handler.sendEmptyMessage(cdegree);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("test", "舆情上报的响应：" + response);
                        // If returnCode or returnMsg is missing, or the reply is not JSON, a
                        // JSONException is logged and the handler receives cdegree.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("returnCode");
                            String returnMsg = jsonObject.getString("returnMsg");

                            // The code is compared as a string. 203 and 207 are forwarded with the
                            // code itself as msg.what and returnMsg as obj.
                            if (code.equals("100")) {//返回成功
                                handler.sendEmptyMessage(czt);
                            } else if (code.equals("203")) {//稿件分类
                                handler.sendMessage(handler.obtainMessage(203, returnMsg));
                            } else if (code.equals("207")) {//敏感词校验
                                handler.sendMessage(handler.obtainMessage(207, returnMsg));
                            } else if (code.equals("208")) {//预警敏感词
                                // returnData is itself a JSON string and is parsed a second time;
                                // if keywordFlag is missing, the JSONException below sends cdegree
                                // instead of 208.
                                JSONObject object = new JSONObject(jsonObject.getString("returnData"));
                                keywordFlag = object.getInt("keywordFlag");
                                handler.sendMessage(handler.obtainMessage(208, returnMsg));
                            } else if (code.equals("209")) {//预警敏感词
                                JSONObject object = new JSONObject(jsonObject.getString("returnData"));
                                keywordFlag = object.getInt("keywordFlag");
                                handler.sendMessage(handler.obtainMessage(209, returnMsg));
                            } else {
                                //返回失败
                                handler.sendMessage(handler.obtainMessage(cfenlei, returnMsg));
                            }
                        } catch (JSONException e) {
                            // 数据解析错误
                            e.printStackTrace();
                            handler.sendEmptyMessage(cdegree);
                        }
                    }
                });
        // This runs right after the request is queued, and the logged map lacks the fields added
        // only to jsonObject.
        LogUtil.e("Map参数", map.toString());
    }


    /**
     * 根据连接地址，获取标题
     */
    public static void getUrlTitle(final Handler handler, String url) {
        // The page body arrives as a string; the title goes to the handler under getLinkTitle.
        OkHttpUtils.get().url(url).build().execute(new GetUrlTitleCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i(TAG, "Exception==" + e.toString());
                // 网络请求出错
                handler.sendMessage(handler.obtainMessage(getLinkTitle, ""));
            }

            @Override
            public void onResponse(String response, int id) {
                String title = null;
                if (!StringUtil.isNull(response)) {
                    // Case-sensitive, and it needs at least one non-'<' character, so
                    // "<TITLE>x</TITLE>" or "<title></title>" gives null. For
                    // "<title>News</title>", '>' is at 6 and the last '<' is at 11, so the
                    // substring is 7 to 11, which is "News".
                    String reg = "<title>([^<]+)</title>";
                    Pattern p = Pattern.compile(reg);
                    Matcher m = p.matcher(response);   //为给定的输入创建匹配器
                    if (m.find()) {   //标题被<title></title>包裹
                        String stitle = m.group();  //标题用第一个 > 和 最后一个 < 包裹
                        title = stitle.substring(stitle.indexOf(">") + 1, stitle.lastIndexOf("<"));
                    }
                }
                LogUtil.e(TAG, "title==" + title);
                handler.sendMessage(handler.obtainMessage(getLinkTitle, title));
            }
        });
    }

    //判断url地址是否符合规范的正则表达式
    static String regex = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";


    /**
     * 校验url是否符合规范
     */
    public static boolean checkUrlisRight(String stringUrl) {

        LogUtil.d(TAG, "stringUrl==" + stringUrl);

        Pattern patt = Pattern.compile(regex);
        Matcher matcher = patt.matcher(urlAddHttp(stringUrl));
        return matcher.matches();

    }

    // 给url加http
    public static String urlAddHttp(String urlString) {
        if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
            return "http://" + urlString;
        } else {
            return urlString;
        }
    }
}
