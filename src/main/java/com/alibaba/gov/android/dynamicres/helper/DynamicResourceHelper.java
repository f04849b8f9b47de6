/*
 * Looks up the dynamic resources configured for a page and applies the one kind it knows.
 * getDynamicResource turns a Coordinate into its moduleId.pageId prefix, scans every key in the
 * config service's full config, and gathers each matching key's last dot-separated segment with
 * its string value into one JSONObject. autoApplyDynamicResource takes that result and, when it
 * has a global_dialog entry and the current activity is a FragmentActivity, shows a GlobalDialog
 * built from it. checkIfAutoApplyDynamicResource is the entry point for an activity that supplies
 * its own Coordinate.
 */
package com.alibaba.gov.android.dynamicres.helper;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dynamicres.Coordinate;
import com.alibaba.gov.android.api.dynamicres.ICoordinateProvider;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.dynamicres.data.DynamicResCoordinate;
import com.alibaba.gov.android.dynamicres.ui.GlobalDialog;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.Set;

/**
 * 动态配置助手类，主要用来获取配置和自动应用配置
 */
public class DynamicResourceHelper {

    private static final String TAG = "DynamicResourceHelper";

    /**
     * Returns null for a null coordinate, a null config or any exception, and an empty object when
     * no key matches.
     */
    @Nullable
    public static JSONObject getDynamicResource(Coordinate coordinate) {
        if (coordinate == null) {
            return null;
        }

        String coordinateStr = CoordinateHelper.transformCoordinateToStr(coordinate);
        if (TextUtils.isEmpty(coordinateStr)) {
            return null;
        }

        try {
            IConfigService configService =
                (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());

            JSONObject configs = configService.getAllConfig();
            if (configs != null) {
                Set<String> keys = configs.keySet();

                JSONObject result = new JSONObject();

                for (String key : keys) {
                    // The match is a plain prefix test, so for prefix "m.p" a key "m.page.x"
                    // matches as well as keys under "m.p.".
                    if (!TextUtils.isEmpty(key) && key.startsWith(coordinateStr)) {
                        String[] splits = key.split("\\.");
                        // Only the last segment is kept: key "m.p.global_dialog" gives resId
                        // "global_dialog", and two matching keys that end in the same segment
                        // overwrite each other in result.
                        String resId = splits[splits.length - 1];
                        String resValue = configs.getString(key);

                        JSONObject resObj = new JSONObject();
                        resObj.put(resId, resValue);

                        result.putAll(resObj);
                    }
                }

                return result;
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }

        return null;
    }

    public static void autoApplyDynamicResource(Coordinate coordinate) {
        JSONObject resourceConfig = getDynamicResource(coordinate);

        if (resourceConfig != null) {
            Activity activity = ActivityManager.getInstance().getCurrentActivity();

            // The value was stored as a string; fastjson's getJSONObject parses that JSON text
            // into an object for the dialog.
            if (resourceConfig.containsKey(DynamicResCoordinate.RES_ID_GLOBAL_DIALOG)) {
                // 应用动态配置全局弹窗
                if (activity instanceof FragmentActivity) {
                    GlobalDialog
                        .getInstance(resourceConfig.getJSONObject(DynamicResCoordinate.RES_ID_GLOBAL_DIALOG))
                        .show(((FragmentActivity) activity).getSupportFragmentManager(), "global dialog");
                }
            }
        }
    }

    /**
     * Activities that do not implement ICoordinateProvider are ignored, and a null coordinate
     * makes getDynamicResource return null, so nothing is shown.
     */
    public static void checkIfAutoApplyDynamicResource(Activity activity) {
        if (activity instanceof ICoordinateProvider) {
            Coordinate coordinate = ((ICoordinateProvider) activity).coordinate();
            autoApplyDynamicResource(coordinate);
        }
    }
}
