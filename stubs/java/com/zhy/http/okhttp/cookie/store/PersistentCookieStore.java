// Stand-in for okhttputils (project fork): PersistentCookieStore, keeps cookies per host in SharedPreferences.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {
    private static final String PREFS_NAME = "okhttp_cookie_prefs";
    private final SharedPreferences prefs;
    // host -> (name|domain|path -> cookie)
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof Set)) {
                continue;
            }
            HttpUrl url = HttpUrl.parse("http://" + e.getKey() + "/");
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            for (Object s : (Set<?>) e.getValue()) {
                Cookie c = url == null ? null : Cookie.parse(url, (String) s);
                if (c != null) {
                    hostCookies.put(key(c), c);
                }
            }
            cookies.put(e.getKey(), hostCookies);
        }
    }

    private static String key(Cookie c) {
        return c.name() + "|" + c.domain() + "|" + c.path();
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie c : list) {
            hostCookies.put(key(c), c);
        }
        save(url.host(), hostCookies);
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        boolean expired = false;
        // okhttputils returns every stored cookie of the host and drops expired ones when adding,
        // while this stub keeps them on add, removes expired ones here and returns only cookies
        // that match the URL.
        for (Cookie c : new ArrayList<>(hostCookies.values())) {
            if (c.expiresAt() < now) {
                hostCookies.remove(key(c));
                expired = true;
            } else if (c.matches(url)) {
                result.add(c);
            }
        }
        if (expired) {
            save(url.host(), hostCookies);
        }
        return result;
    }

    private void save(String host, Map<String, Cookie> hostCookies) {
        Set<String> set = new HashSet<>();
        for (Cookie c : hostCookies.values()) {
            set.add(c.toString());
        }
        prefs.edit().putStringSet(host, set).apply();
    }
}
