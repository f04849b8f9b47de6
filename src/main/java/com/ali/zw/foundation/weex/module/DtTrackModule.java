/*
 * Turns a JS tracking call into an analytics event. The JSON params string becomes a Bundle, the
 * caller's event ID is added under "_jsEventId", and the result is logged as one "_jsEvent"
 * through DataAnalysisHelper. Invalid JSON is printed and the event is dropped.
 */
package com.ali.zw.foundation.weex.module;

import android.os.Bundle;
import android.text.TextUtils;

import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DtTrackModule extends WXModule {
    /**
     * uiThread = false lets Weex run this call off the UI thread.
     */
    @JSMethod(uiThread = false)
    public void track(String eventId, String params) {
        try {
            Bundle bundle = bundleFromJson(params);
            // Added after parsing, so a "_jsEventId" key inside params is overwritten by eventId.
            bundle.putString("_jsEventId", eventId);
            DataAnalysisHelper.INSTANCE.logEvent("_jsEvent", bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Bundle bundleFromJson(String data) throws JSONException {
        if (TextUtils.isEmpty(data)) {
            // An empty or null params string still logs the event, with only the event ID in the
            // bundle.
            return new Bundle();
        }
        Bundle bundle = new Bundle();
        JSONObject jsonObject = new JSONObject(data);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else {
                LogUtil.w("Value for key " + key + " not one of [String, Integer, Double, Boolean]");
            }
        }
        return bundle;
    }
}
