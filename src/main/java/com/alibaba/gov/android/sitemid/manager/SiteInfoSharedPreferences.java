/*
 * Persists site selections in a private SharedPreferences file under two keys: a history of site
 * lists, most recent first and capped at five, and the last selected list on its own. Each history
 * entry is a List<SiteModel> serialized with fastjson, and the entries are kept together as a JSON
 * array of those strings. One shared instance opens the file from the application context the
 * first time it is used. Writes go through apply, so they finish in the background. Reads return
 * an empty list when nothing has been stored.
 */
package com.alibaba.gov.android.sitemid.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.foundation.ApplicationAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse of site list info:
 * the site history is stored as a json array of strings, each string being a List<SiteModel>
 * converted to json through JSON. The most recent entry comes first.
 */
public class SiteInfoSharedPreferences implements ISiteInfoManager {

    private static final String SP_KEY = "com.ali.zw.common.site.manager.SiteInfoSharedPreferences";

    /**
     * Both data keys are built by appending a suffix to the file name, so they stay distinct
     * within the file that clearSiteInfo wipes.
     */
    private static final String SITE_SET_KEY = SP_KEY + "site_set";

    private static final String LAST_SITE_SET_KEY = SP_KEY + "site_last";

    /**
     * Maximum number of history entries kept after each saveSiteInfo call.
     */
    private static final int CACHE_NUMBER = 5;

    private SharedPreferences mPreferences;

    private SiteInfoSharedPreferences() {
        mPreferences = ApplicationAgent.getApplication().getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
    }

    /**
     * The holder class is initialized only on the first call, and JVM class initialization
     * guarantees that exactly one instance is created, even across threads.
     */
    public static SiteInfoSharedPreferences getInstance() {
        return PreferencesPersistentHolder.INSTANCE;
    }

    @Override
    public List<List<SiteModel>> getSiteInfo() {
        String result = mPreferences.getString(SITE_SET_KEY, null);
        List<List<SiteModel>> list = new ArrayList<>();
        List<String> itemJsonList = new ArrayList<>();
        // A missing key leaves the empty list in place, so the loop below simply yields no
        // entries.
        if (result != null) {
            itemJsonList = JSONArray.parseArray(result, String.class);
        }
        for (String item : itemJsonList) {
            // Empty entry strings are skipped rather than parsed, so they never add an item to the
            // returned list.
            if (!TextUtils.isEmpty(item)) {
                list.add(JSONArray.parseArray(item, SiteModel.class));
            }
        }
        return list;
    }

    @Override
    public void saveSiteInfo(List<SiteModel> siteInfoList) {
        SharedPreferences.Editor editor = mPreferences.edit();
        String value = JSON.toJSONString(siteInfoList);
        List<String> itemJsonList = new ArrayList<>();
        String currentResult = mPreferences.getString(SITE_SET_KEY, null);
        if (currentResult != null) {
            itemJsonList = JSONArray.parseArray(currentResult, String.class);
        }
        // Duplicates are matched by exact JSON text, so the same sites with the same fields in the
        // same order are moved to the front rather than stored twice; for example, saving B into
        // [A, B, C] gives [B, A, C].
        if (itemJsonList.contains(value)) {
            itemJsonList.remove(value);
        }
        itemJsonList.add(0, value);
        // At most one entry is added per call, so removing a single tail entry is enough to keep
        // the size at five; a sixth distinct save drops the oldest entry.
        if (itemJsonList.size() > CACHE_NUMBER) {
            itemJsonList.remove(itemJsonList.size() - 1);
        }
        editor.putString(SITE_SET_KEY, JSONArray.toJSONString(itemJsonList));
        editor.apply();
    }

    @Override
    public void saveLastSiteInfo(List<SiteModel> siteModel) {
        SharedPreferences.Editor editor = mPreferences.edit();
        String value = JSON.toJSONString(siteModel);
        // This key holds only one list, and each save overwrites it with no history.
        editor.putString(LAST_SITE_SET_KEY, value);
        editor.apply();

    }

    @Override
    public List<SiteModel> getLastSiteInfo() {
        String result = mPreferences.getString(LAST_SITE_SET_KEY, null);
        List<SiteModel> list = new ArrayList<>();
        if (result != null) {
            list = JSONArray.parseArray(result, SiteModel.class);
        }
        return list;
    }

    @Override
    public void clearSiteInfo() {
        // Clearing the editor removes every key in this file, which includes the last selected
        // site as well as the history.
        mPreferences.edit().clear().apply();
    }

    private static class PreferencesPersistentHolder {
        private static final SiteInfoSharedPreferences INSTANCE = new SiteInfoSharedPreferences();
    }

}
