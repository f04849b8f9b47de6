/*
 * Connects OkHttp's cookie callbacks to a pluggable ICookieStorage: response cookies are passed to
 * add, and request cookies are read with get for the URL. If the storage is null, nothing is saved
 * and no cookies are sent.
 */
package com.alibaba.gov.android.network.network.cookie;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * okhttp 的 CookieJar 实现类
 */
public class CookieJarImpl implements CookieJar {

    private ICookieStorage mCookieStorage;

    public CookieJarImpl(ICookieStorage cookieStorage) {
        this.mCookieStorage = cookieStorage;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (mCookieStorage != null) {
            mCookieStorage.add(url, cookies);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // get is called twice when it returns a list. A null storage or a null result becomes an
        // empty list, so this method never returns null.
        return mCookieStorage != null
                ? (mCookieStorage.get(url) == null ? Collections.<Cookie>emptyList() : mCookieStorage.get(url))
                : Collections.<Cookie>emptyList();
    }
}
