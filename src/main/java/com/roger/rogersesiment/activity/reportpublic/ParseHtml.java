/*
 * Extracts a short text and a time from a jsoup Document, choosing selectors by a page type that
 * checkUrl derives from markers in the URL. checkUrl tests its markers in a fixed order and
 * returns 5, 4, 3 or 2, falling back to 1. parse returns a map with keys txt and time, where time
 * is "0" for every type but 4. Missing elements make parse throw, and its throws clause passes
 * that to the caller.
 */
package com.roger.rogersesiment.activity.reportpublic;

import com.roger.rogersesiment.common.StringUtil;

import java.util.HashMap;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 作用:Jsoup 解析网页工具类
 */
public class ParseHtml {

    /**
     * Shared static scratch array; every checkUrl call overwrites all four slots with indexOf
     * results, where -1 means the marker was not found.
     */
    static int urlType[] = new int[4];

    public static HashMap<String,String> parse(Document dc, int type) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        // Type 5 takes the title element by id; if it is absent, weChatEl is null and text()
        // throws.
        if (type == 5) {
            Element weChatEl = dc.getElementById("activity-name");//文章标题
            String weChattxt = weChatEl.text();
            map.put("txt", weChattxt);
            map.put("time", "0");
        } else if (type == 4) {
            String sinatxt = dc.getElementsByClass("weibo-text").text();
            String sinasubtxt;
            // Texts of 20 or more characters are cut to their first 19: a 25-character text keeps
            // 19, a 19-character text is kept whole, so txt never exceeds 19 here.
            if (sinatxt.length() >= 20)
                sinasubtxt = sinatxt.substring(0, 19);
            else
                sinasubtxt = sinatxt;
            // first() returns null when no element has class time, so text() throws.
            String sinatime = dc.getElementsByClass("time").first().text();//时间
            map.put("txt", sinasubtxt);
            map.put("time", sinatime);
        }else if (type == 3) {
            Elements baiduEl = dc.getElementsByClass("content");//内容
            String baidutxt = baiduEl.text();
            String baidusubtxt;
            if (baidutxt.length() >= 20)
                baidusubtxt = baidutxt.substring(0, 19);
            else
                baidusubtxt = baidutxt;
            map.put("txt", baidusubtxt);
            map.put("time", "0");
        } else if (type == 2) {//头条
            Elements toutiaoEl = dc.getElementsByClass("share-content");//内容
            String toutiao = toutiaoEl.text();
            String toutiaosubtxt;
            if (toutiao.length() >= 20)
                toutiaosubtxt = toutiao.substring(0, 19);
            else
                toutiaosubtxt = toutiao;
            Elements toutiaoE2 = dc.getElementsByClass("article__title");//标题
            String toutiao2 = toutiaoE2.text();
            String toutiaosubtxt2;
            if (toutiao2.length() >= 20)
                toutiaosubtxt2 = toutiao2.substring(0, 19);
            else
                toutiaosubtxt2 = toutiao2;
            // When StringUtil.isNull reports the trimmed body text as empty, the title, truncated
            // the same way, is used instead.
            if (StringUtil.isNull(toutiaosubtxt.trim()))
                map.put("txt", toutiaosubtxt2);
            else
                map.put("txt", toutiaosubtxt);
            map.put("time", "0");
        } else {
            // Type 1 and any other value take the article title without truncation.
            Elements toutiaoEl = dc.getElementsByClass("article__title");
            String toutiao = toutiaoEl.text();
            map.put("txt", toutiao);
            map.put("time", "0");
        }
        return map;
    }

    public static int checkUrl(String url) {
        urlType[0] = url.indexOf("weixin.");
        urlType[1] = url.indexOf("weibo.");
        urlType[2] = url.indexOf("tieba.");
        urlType[3] = url.indexOf("toutiao");
        int type = 1;
        // Checked in this order, so a URL containing both "weixin." and "toutiao" yields 5, not 2.
        if (urlType[0] != -1)
            type = 5;
        else if (urlType[1] != -1)
            type = 4;
        else if (urlType[2] != -1)
            type = 3;
        else if (urlType[3] != -1)
            type = 2;
        return type;
    }

}
