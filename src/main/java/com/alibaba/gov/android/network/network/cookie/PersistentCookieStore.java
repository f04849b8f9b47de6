package com.alibaba.gov.android.network.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.gov.android.foundation.ApplicationAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie 持久化储存: cookies kept in memory and in a preferences file, so a session survives a
 * restart. A cookie is known by its name, domain and path; a newer one replaces it, and expired
 * ones are dropped when read.
 */
public class PersistentCookieStore implements ICookieStorage {

    private static final String SP_NAME = "gov_network_cookies";

    private final SharedPreferences mPreferences;
    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    public PersistentCookieStore() {
        mPreferences = ApplicationAgent.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (!(value instanceof String)) {
                continue;
            }
            String[] urlAndCookie = ((String) value).split("\n", 2);
            HttpUrl url = urlAndCookie.length == 2 ? HttpUrl.parse(urlAndCookie[0]) : null;
            Cookie cookie = url == null ? null : Cookie.parse(url, urlAndCookie[1]);
            if (cookie != null) {
                mCookies.put(entry.getKey(), cookie);
            }
        }
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            add(url, cookie);
        }
    }

    @Override
    public synchronized void add(HttpUrl url, Cookie cookie) {
        String key = key(cookie);
        mCookies.put(key, cookie);
        if (cookie.persistent()) {
            mPreferences.edit().putString(key, url + "\n" + cookie).apply();
        }
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Cookie>> it = mCookies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cookie> entry = it.next();
            Cookie cookie = entry.getValue();
            if (cookie.expiresAt() < now) {
                it.remove();
                mPreferences.edit().remove(entry.getKey()).apply();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        return new ArrayList<>(mCookies.values());
    }

    @Override
    public synchronized boolean remove(HttpUrl url, Cookie cookie) {
        String key = key(cookie);
        mPreferences.edit().remove(key).apply();
        return mCookies.remove(key) != null;
    }

    @Override
    public synchronized boolean removeAll() {
        mPreferences.edit().clear().apply();
        mCookies.clear();
        return true;
    }
}
