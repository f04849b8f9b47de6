/*
 * Builds and serves a static in-memory map from page template URL to Coordinate, filled from the
 * module config that AppConfig returns. parseCoordinate walks each module's pageDescription object
 * and records the appId, module id and page id of each page under its templateUrl.
 * transformTemplateUrlToCoordinate then looks a URL up in that map, and transformCoordinateToStr
 * turns a Coordinate into the moduleId.pageId prefix that DynamicResourceHelper matches config
 * keys against. Lookups return null until parseCoordinate has run.
 */
package com.alibaba.gov.android.dynamicres.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dynamicres.Coordinate;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 坐标转换工具类
 */
public class CoordinateHelper {

    private static final String TAG = "CoordinateHelper";

    private static final Map<String, Coordinate> sTemplateUrlToCoordinate = new HashMap<>();

    public static void parseCoordinate() {
        try {
            // Clearing first means a re-parse drops pages that have left the config instead of
            // keeping stale entries.
            sTemplateUrlToCoordinate.clear();

            JSONObject moduleConfig = AppConfig.getModuleConfig();
            if (moduleConfig == null) {
                return;
            }

            for (String moduleId : moduleConfig.keySet()) {
                if (TextUtils.isEmpty(moduleId)) {
                    continue;
                }

                try {
                    // A module whose value is not an object, or that has no pageDescription, fails
                    // here or at the keySet call below, and the per-module catch logs it and moves
                    // on to the next module.
                    JSONObject pageDesc = moduleConfig.getJSONObject(moduleId).getJSONObject("pageDescription");
                    for (String pageId : pageDesc.keySet()) {
                        try {
                            JSONObject pageDescObj = pageDesc.getJSONObject(pageId);
                            String templateUrl = pageDescObj.getString("templateUrl");

                            Coordinate coordinate = new Coordinate();
                            coordinate.appId = AppConfig.getString("appId");
                            coordinate.moduleId = moduleId;
                            coordinate.pageId = pageId;

                            // A later page with the same templateUrl overwrites the earlier
                            // Coordinate, so the last one iterated wins.
                            sTemplateUrlToCoordinate.put(templateUrl, coordinate);
                        } catch (Exception e) {
                            GLog.e(TAG, pageId + " has no template url");
                        }
                    }
                } catch (Exception e) {
                    GLog.e(TAG, moduleId + " is not product-suite module");
                }
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public static Coordinate transformTemplateUrlToCoordinate(String templateUrl) {
        return sTemplateUrlToCoordinate.get(templateUrl);
    }

    static String transformCoordinateToStr(Coordinate coordinate) {
        if (coordinate != null) {
            // For moduleId "m" and pageId "p" this yields "m.p"; because a String comes first, the
            // char '.' is joined as text rather than added as a number.
            return coordinate.moduleId + '.' + coordinate.pageId;
        }

        return null;
    }
}
