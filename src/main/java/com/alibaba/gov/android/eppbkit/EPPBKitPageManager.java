/*
 * Keeps a process-wide lookup, created on the first INSTANCE call, from a page URL without its
 * query to the full class name of the activity that shows it.
 */
package com.alibaba.gov.android.eppbkit;

import java.util.HashMap;
import java.util.Map;

/**
 * EPPBKitPageManager
 * 页面管理类，支持通过tesseract pageUrl加载指定的Activity
 */

public class EPPBKitPageManager {

    private static EPPBKitPageManager INSTANCE = null;

    private final Map<String, String> mPageActions = new HashMap<>();

    private EPPBKitPageManager() {
    }

    public static EPPBKitPageManager INSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new EPPBKitPageManager();
        }

        return INSTANCE;
    }

    /**
     * registerPageClassName
     *
     * @param pageUrl 页面url
     * @param clsName activity class name全路径
     */
    public void registerPageClassName(String pageUrl, String clsName) {
        // Registering the same URL again replaces its class name.
        mPageActions.put(pageUrl, clsName);
    }

    /**
     * getPageClassName
     *
     * @return activity class name全路径
     */
    public String getPageClassName(String scheme) {

        // Returns null for an unregistered URL, which makes EPPBBaseServiceImpl fall back to the
        // router.
        return mPageActions.get(scheme);
    }
}
