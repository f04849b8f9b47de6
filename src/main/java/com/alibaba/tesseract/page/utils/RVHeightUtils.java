package com.alibaba.tesseract.page.utils;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The height of each page's list (keyed by page name, which is also the DinamicX business type),
 * so templates can size themselves to it.
 */
public class RVHeightUtils {
    private static final Map<String, Integer> sHeights = new ConcurrentHashMap<>();

    public static void putRVHeight(String pageName, int height) {
        if (pageName != null) {
            sHeights.put(pageName, height);
        }
    }

    /** The stored height, or the screen height when the page has not been laid out yet. */
    public static int getRVHeight(Context context, String pageName) {
        Integer height = pageName == null ? null : sHeights.get(pageName);
        return height != null ? height : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
