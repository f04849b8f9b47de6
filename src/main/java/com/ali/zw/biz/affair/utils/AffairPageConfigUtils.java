/*
 * Reads two JSON files from the app's assets on first use and keeps each one in a static field for
 * later calls. The page config is an object keyed by viewId. Each of the three public lookups
 * fetches the entry for one viewId and reads its title, actionCode or url field. getUltronConfig
 * returns the other asset's parsed object as is.
 */
package com.ali.zw.biz.affair.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.mpaas.framework.adapter.api.MPFramework;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AffairPageConfigUtils {

    private final static String TAG = "AffairPageConfigUtils";

    /**
     * Both caches start null and are filled lazily; because loading returns null on failure, a
     * missing or unreadable asset leaves the field null and is read again on the next call.
     */
    private static JSONObject pageConfigJson = null;
    private static JSONObject affairUltronConfigJson = null;

    /** 获取页面配置文件 */
    private static JSONObject getPageConfig() {
        if (pageConfigJson == null) {
            pageConfigJson = loadAssertJsonFile("affair_page_config.json");
        }
        return pageConfigJson;
    }

    /** 获取ultron配置*/
    public static JSONObject getUltronConfig() {
        if (affairUltronConfigJson == null) {
            affairUltronConfigJson = loadAssertJsonFile("ultron_mock.json");
        }
        return affairUltronConfigJson;
    }

    /**
     * Lines are joined without line breaks, which JSON parsing tolerates. Any read or parse error
     * is logged and returns null; the reader is closed before returning.
     */
    private static JSONObject loadAssertJsonFile(String pageName) {
        // The asset is opened through the application context obtained from MPFramework, so no
        // caller-supplied Context is needed.
        try (BufferedReader br = new BufferedReader(new InputStreamReader
                (MPFramework.getApplicationContext().getAssets().open(pageName)))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line = "";
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            String json = stringBuilder.toString();
            JSONObject jsonObject = null;
            // An empty file gives null without calling the parser, the same result callers see for
            // a failed read.
            if (!TextUtils.isEmpty(json)) {
                jsonObject = JSONObject.parseObject(json);
            }
            return jsonObject;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Returns null when viewId is empty, the config could not be loaded, or the viewId has no
     * entry. Returns an empty string when the entry exists but its title is missing or empty, so
     * callers can tell a configured page from an unknown one.
     */
    public static String getPageTitle(String viewId) {
        String title = null;
        if (!TextUtils.isEmpty(viewId)) {
            JSONObject pages = getPageConfig();
            if (pages != null) {
                JSONObject pageConfigJson = pages.getJSONObject(viewId);
                if (pageConfigJson != null) {
                    title = pageConfigJson.getString("title");
                    if (TextUtils.isEmpty(title)) {
                        title = "";
                    }
                }
            }
        }
        return title;
    }

    /**
     * Uses the same lookup and the same null versus empty-string rules as getPageTitle, but reads
     * the actionCode field; the local named title holds the action code.
     */
    public static String getActionCode(String viewId) {
        String title = null;
        if (!TextUtils.isEmpty(viewId)) {
            JSONObject pages = getPageConfig();
            if (pages != null) {
                JSONObject pageConfigJson = pages.getJSONObject(viewId);
                if (pageConfigJson != null) {
                    title = pageConfigJson.getString("actionCode");
                    if (TextUtils.isEmpty(title)) {
                        title = "";
                    }
                }
            }
        }
        return title;
    }

    /**
     * Unlike the other two lookups, a missing url is returned as null and an empty one as empty;
     * neither is turned into an empty string.
     */
    public static String getPageUrl(String viewId) {
        if (!TextUtils.isEmpty(viewId)) {
            JSONObject pages = getPageConfig();
            if (pages != null) {
                JSONObject pageConfigJson = pages.getJSONObject(viewId);
                if (pageConfigJson != null) {
                    return pageConfigJson.getString("url");
                }
            }
        }
        return null;
    }
}
