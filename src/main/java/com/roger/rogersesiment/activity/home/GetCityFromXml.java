/*
 * Runnable that parses the city_code.xml asset into a map from region code to a
 * "province-city-district" string, then hands the finished map to the application singleton. As
 * the pull parser walks start tags in document order, it remembers the latest province and city,
 * so each nested level inherits the names seen above it. Levels that do not apply are filled with
 * a single space, so every value splits into exactly three parts on "-".
 */
package com.roger.rogersesiment.activity.home;

import android.content.Context;
import android.util.Xml;

import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.StreamUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台读取 assets/city_code.xml，生成 地区编码 -> "省-市-区" 的对照表，
 * 存入 RGApplication.mCityCodeMap（上报页面按用户所在城市、专题地域回填地区）。
 * 省、市级编码缺少的部分用空格占位，保证总能拆成三段。
 */
public class GetCityFromXml implements Runnable {

    private static final String TAG = "GetCityFromXml";
    private static final String FILE_NAME = "city_code.xml";
    private final Context context;

    public GetCityFromXml(Context context) {
        // The application context is kept so a background run cannot hold an activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        Map<String, String> map = new HashMap<>();
        InputStream in = null;
        try {
            in = context.getAssets().open(FILE_NAME);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // A space rather than an empty string, so a district before any province or city still
            // gives three non-empty parts.
            String province = " ", city = " ";
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // Text, end-tag and start-document events carry no attributes that matter here.
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getAttributeValue(null, "name");
                String code = parser.getAttributeValue(null, "code");
                if ("province".equals(parser.getName())) {
                    province = name;
                    // A new province clears the city, so its districts cannot inherit the previous
                    // province's city.
                    city = " ";
                    // Example: a province named A gives "A- - ", which splits into "A", " ", " ".
                    map.put(code, province + "- - ");
                } else if ("city".equals(parser.getName())) {
                    city = name;
                    // Example: city B under A gives "A-B- ".
                    map.put(code, province + "-" + city + "- ");
                } else if ("district".equals(parser.getName())) {
                    // Example: district C under A and B gives "A-B-C". A repeated code overwrites
                    // the earlier entry.
                    map.put(code, province + "-" + city + "-" + name);
                }
            }
            // The map is published only after the whole document has parsed. Any exception skips
            // this line, so the application keeps whatever map it had before.
            RGApplication.getInstance().setmCityCodeMap(map);
        } catch (Exception e) {
            LogUtil.e(TAG, "read " + FILE_NAME + " Exception==" + e.toString());
        } finally {
            // Runs on success and on failure, so the asset stream is always released.
            StreamUtil.close(in);
        }
    }
}
