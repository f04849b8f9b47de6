/*
 * Forwards analytics events from Weex pages. track turns a flat JSON object of parameters into a
 * Bundle, tags it with the JS event name, and logs it as a "_jsEvent" event. Invalid JSON drops
 * the event after printing the exception.
 */
package com.midanor.hzzwfw.weex.module;

import android.os.Bundle;
import android.text.TextUtils;

import com.midanor.zjzwfw.DataAnalysisHelper;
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
    public void track(String eventName, String params) {
        try {
            Bundle bundle = bundleFromJson(params);
            // This is added after parsing, so a "_jsEventId" key in params is overwritten by
            // eventName.
            bundle.putString("_jsEventId",eventName);
            DataAnalysisHelper.INSTANCE.logEvent("_jsEvent",bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Bundle bundleFromJson(String paramsJsonObjString) throws JSONException {
        // An empty or null string gives an empty Bundle, and the event is still logged.
        if (TextUtils.isEmpty(paramsJsonObjString)) {
            return new Bundle();
        } else {
            Bundle params = new Bundle();
            JSONObject jsonObject = new JSONObject(paramsJsonObjString);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object valueObj = jsonObject.get(key);

                if (valueObj instanceof String) {
                    params.putString(key, (String) valueObj);
                } else if (valueObj instanceof Integer) {
                    params.putInt(key, (Integer) valueObj);
                } else if (valueObj instanceof Double) {
                    params.putDouble(key, (Double) valueObj);
                } else if (valueObj instanceof Boolean) {
                    params.putBoolean(key, (Boolean) valueObj);
                } else {
                    // Values of any other type, such as nested objects, arrays, JSON null or
                    // integers too large for int (which org.json returns as Long), are logged and
                    // left out of the Bundle.
                    LogUtil.w("Value for key " + key + " not one of [String, Integer, Double, Boolean]");
                }
            }
            return params;
        }
    }
}
