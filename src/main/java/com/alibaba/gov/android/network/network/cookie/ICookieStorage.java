package com.alibaba.gov.android.network.network.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie 储存策略接口
 */
public interface ICookieStorage {

    /**
     * 添加多个 cookie 储存
     */
    void add(HttpUrl url, List<Cookie> cookies);

    /**
     * 添加一个 cookie 储存
     */
    void add(HttpUrl url, Cookie cookie);

    /**
     * 通过 url 获取对应的 cookie 列表
     */
    List<Cookie> get(HttpUrl url);

    /**
     * 获取所有 cookie
     */
    List<Cookie> getCookies();

    /**
     * 移除指定 cookie
     */
    boolean remove(HttpUrl url, Cookie cookie);

    /**
     * 移除所有 cookie
     */
    boolean removeAll();
}
