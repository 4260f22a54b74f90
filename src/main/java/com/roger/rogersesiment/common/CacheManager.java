/*
 * Saves a list as a JSON array in a file under the app's private files directory and reads it back
 * element by element. The same name must be passed to saveToJson and readListJson. Both methods
 * log and swallow failures instead of throwing.
 */
package com.roger.rogersesiment.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表以 JSON 形式缓存到应用私有目录（如搜索历史）
 */
public class CacheManager {

    private static final String TAG = "CacheManager";

    private static File cacheFile(Context context, String name) {
        // A name "history", for example, maps to history.json in getFilesDir.
        return new File(context.getFilesDir(), name + ".json");
    }

    public static void saveToJson(Context context, String name, List<?> list) {
        FileOutputStream out = null;
        try {
            // Opening the stream truncates the file, so each save replaces the whole cached list.
            out = new FileOutputStream(cacheFile(context, name));
            out.write(new Gson().toJson(list).getBytes(StringUtil.CHARSET));
        } catch (Exception e) {
            LogUtil.e(TAG, "saveToJson Exception==" + e.toString());
        } finally {
            StreamUtil.close(out);
        }
    }

    /**
     * 读出缓存的列表，没有缓存或读取失败时返回 null
     */
    public static <T> List<T> readListJson(Context context, String name, Class<T> clazz) {
        File file = cacheFile(context, name);
        // A missing file gives null rather than an empty list.
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // getAsJsonArray throws when the file holds anything but an array; the catch below
            // turns that into null.
            JsonArray array = new JsonParser().parse(new InputStreamReader(in, StringUtil.CHARSET)).getAsJsonArray();
            Gson gson = new Gson();
            List<T> list = new ArrayList<>();
            // Each element is converted with the class separately, because a generic List type is
            // not available at runtime; an empty array gives an empty list.
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, clazz));
            }
            return list;
        } catch (Exception e) {
            // Failures are only logged; callers treat null as "no cache".
            LogUtil.e(TAG, "readListJson Exception==" + e.toString());
            return null;
        } finally {
            StreamUtil.close(in);
        }
    }
}
