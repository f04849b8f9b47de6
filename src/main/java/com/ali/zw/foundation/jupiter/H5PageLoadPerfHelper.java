/*
 * Measures page load time per URL: pageStart stores the current time, and pageEnd returns the
 * elapsed milliseconds and removes the entry. Empty URLs give null, as does any URL whose start is
 * missing or was evicted once more than 50 starts are held.
 */
package com.ali.zw.foundation.jupiter;

import android.text.TextUtils;
import android.util.LruCache;

public class H5PageLoadPerfHelper {

    private LruCache<String, Long> urlCache = new LruCache<>(50);

    public void pageStart(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        urlCache.put(url, System.currentTimeMillis());
    }

    public Long pageEnd(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Long startTime = urlCache.get(url);
        if (startTime == null) {
            return null;
        }
        urlCache.remove(url);
        return System.currentTimeMillis() - startTime;
    }
}
