/*
 * Turns an HTTP response body into a String, first decoding it with the platform default charset
 * and then decoding again as GB2312 or GBK when the text declares either.
 */
package com.zhy.http.okhttp.callback;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public abstract class GetUrlTitleCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        String only_body;
        // The body is read once into bytes and kept, because it may need to be decoded a second
        // time.
        byte[] html_data = response.body().bytes();
        only_body = new String(html_data);
        if (!TextUtils.isEmpty(only_body)) {
            // Re-decode the page when its declared charset is GB2312 or GBK
            String sReg = "charset=([^<]+)>";
            Pattern p = Pattern.compile(sReg);
            Matcher m = p.matcher(only_body);
            if (m.find()) {
                // The match runs from "charset=" to the first '>', such as charset=gbk">, so the
                // checks look for the name inside it.
                String sCharset = m.group();
                Log.d("LogUtil==", "sCharset==" + sCharset);
                try {
                    if (sCharset.contains("gb2312") || sCharset.contains("GB2312")) {
                        only_body = new String(html_data, "GB2312");
                    } else if (sCharset.contains("gbk") || sCharset.contains("GBK")) {
                        only_body = new String(html_data, "GBK");
                    }
                } catch (UnsupportedEncodingException e) {
                    // If the charset is unsupported, the text decoded with the default charset is
                    // returned.
                    e.printStackTrace();
                }
            }
        }
        return only_body;
    }
}
