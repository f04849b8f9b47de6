/*
 * Persists site-switch history in a private SharedPreferences file through a lazily created
 * singleton. It uses two keys. One holds up to five recent selections, newest first, as a JSON
 * array whose elements are themselves JSON strings of SiteInfoItem lists. The other holds the
 * single last selection as a plain JSON list. Writes go through apply, so the in-memory values
 * change at once and the disk write happens in the background; clearSiteInfo wipes both keys
 * together.
 */
package com.ali.zw.common.site.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ali.zw.common.site.data.SiteInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mpaas.ZlbApplicationAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 站子切换信息管理
 */
public class SiteInfoSharedPreferences implements ISiteInfoManager {
    private static final String SP_KEY = "com.ali.zw.common.site.manager.SiteInfoSharedPreferences";
    private static final String SITE_SET_KEY = SP_KEY + "site_set";
    private static final String LAST_SITE_SET_KEY = SP_KEY + "site_last";
    /**
     * 缓存5个站子信息
     */
    private static final int CACHE_NUMBER = 5;
    private SharedPreferences mPreferences;

    /**
     * Holder idiom: the instance, and with it the preferences lookup through the application
     * context, is created on the first call, and class initialization makes that creation happen
     * once.
     */
    public static SiteInfoSharedPreferences getInstance() {
        return PreferencesPersistentHolder.INSTANCE;
    }

    private static class PreferencesPersistentHolder {
        private static final SiteInfoSharedPreferences INSTANCE = new SiteInfoSharedPreferences();
    }

    private SiteInfoSharedPreferences() {
        mPreferences = ZlbApplicationAgent.getInstance().getApplicationContext().getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public List<List<SiteInfo.SiteInfoItem>> getSiteInfo() {
        String preRecords = mPreferences.getString(SITE_SET_KEY, null);
        List<List<SiteInfo.SiteInfoItem>> result = new ArrayList<>();
        List<String> records = new ArrayList<>();
        if (preRecords != null) {
            // With nothing stored the loop sees an empty list and an empty result is returned;
            // blank entries are skipped below.
            records = JSONArray.parseArray(preRecords, String.class);
        }
        for (String record : records) {
            if (!TextUtils.isEmpty(record)) {
                result.add(JSONArray.parseArray(record, SiteInfo.SiteInfoItem.class));
            }
        }
        return result;
    }

    @Override
    public void saveSiteInfo(List<SiteInfo.SiteInfoItem> siteInfo) {
        SharedPreferences.Editor editor = mPreferences.edit();
        String siteJson = JSON.toJSONString(siteInfo);

        List<String> siteJsonArr = new ArrayList<>();
        String siteStrArray = mPreferences.getString(SITE_SET_KEY, null);
        if (siteStrArray != null) {
            siteJsonArr = JSONArray.parseArray(siteStrArray, String.class);
        }

        // Entries are compared as exact JSON strings, so resaving a known selection moves it to
        // the front instead of duplicating it. For example, with [A,B,C,D,E] stored, saving C
        // gives [C,A,B,D,E], while saving a new F gives [F,A,B,C,D] once the cap below drops E.
        if (siteJsonArr.contains(siteJson)) {
            siteJsonArr.remove(siteJson);
        }
        siteJsonArr.add(0, siteJson);
        if (siteJsonArr.size() > CACHE_NUMBER) {
            siteJsonArr.remove(siteJsonArr.size() - 1);
        }

        editor.putString(SITE_SET_KEY, JSONArray.toJSONString(siteJsonArr));
        editor.apply();
    }

    @Override
    public void saveLastSiteInfo(List<SiteInfo.SiteInfoItem> siteInfo) {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putString(LAST_SITE_SET_KEY, JSON.toJSONString(siteInfo));
        editor.apply();
    }

    @Override
    public List<SiteInfo.SiteInfoItem> getLastSiteInfo() {
        String preRecord = mPreferences.getString(LAST_SITE_SET_KEY, null);
        List<SiteInfo.SiteInfoItem> record = new ArrayList<>();
        if (preRecord != null) {
            record = JSONArray.parseArray(preRecord, SiteInfo.SiteInfoItem.class);
        }
        return record;
    }

    @Override
    public void clearSiteInfo() {
        // Clears the whole file, including the last-site entry.
        mPreferences.edit().clear().apply();
    }
}
