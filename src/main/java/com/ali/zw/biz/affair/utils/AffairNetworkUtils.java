/*
 * Builds the request pieces the affair screens send: a header map with the account type and psid,
 * and a parameter map taken from an AffairBundle that can be turned into a URL-encoded query
 * string. buildStringParams chains buildMapParams into mapToStringParams. appendParamsToMap lets
 * extra JSON fields be layered over a map before sending, and netError shows a short toast when a
 * call fails.
 */
package com.ali.zw.biz.affair.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.affair.bean.AffairBundle;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AffairNetworkUtils {

    /**
     * When msg is null or empty it is replaced by a fixed default message, so the toast never
     * shows blank text.
     */
    public static void netError(Context context, String msg){
        if(TextUtils.isEmpty(msg)){
            msg = "网络异常，请稍后再试";
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 用户类型userType(person 个人用户，legal 法人用户)、用户唯一key（psid）
     */
    public static Map<String, String> buildHeader() {
        // A new map is built on every call, so the user type and psid reflect the account state at
        // call time rather than a cached copy.
        Map<String, String> headParams = new HashMap<>();
        headParams.put("Accept", "application/json");
        // Only two values are ever sent: legal when AccountHelper.isLegal() is true, otherwise
        // person.
        headParams.put("userType", AccountHelper.isLegal()?"legal":"person");
        headParams.put("psid", AccountPsidHelper.getInstance().getPsid());
        return headParams;
    }

    /**
     * 合并map和JSON。json会覆盖map
     */
    public static Map<String, Object> appendParamsToMap(Map<String, Object> map, JSONObject jsonObject) {
        // A null map is replaced by a new HashMap; a non-null map is changed in place and the same
        // instance is returned.
        if(map == null) {
            map = new HashMap<>();
        }
        // put replaces existing keys, so a key present in both ends up with the JSON value, e.g.
        // map {a=1} merged with {a:2,b:3} gives {a=2,b=3}.
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    public static String buildStringParams(AffairBundle affairBundle) {
        return mapToStringParams(buildMapParams(affairBundle));
    }

    public static Map<String, Object> buildMapParams(AffairBundle affairBundle) {
        // A null bundle yields an empty map rather than null, so callers can always iterate the
        // result.
        Map<String, Object> paramMap = new HashMap<>();
        if (affairBundle != null) {
            // matterId, matterType and endpoint are put even when null; mapToStringParams later
            // drops null values, but this map keeps those keys.
            paramMap.put("matterId", affairBundle.getMatterId());
            paramMap.put("matterType", affairBundle.getMatterType());
            paramMap.put("endpoint", affairBundle.getEndpoint());
            String sequenceNo = affairBundle.getSequenceNo();
            // sequenceNo is added only when non-empty, so an empty value is left out rather than
            // sent blank.
            if (!TextUtils.isEmpty(sequenceNo)) {
                paramMap.put("sequenceNo", sequenceNo);
            }
            paramMap.put("bizChannel", "android");
            String viewId = affairBundle.getViewId();
            if (!TextUtils.isEmpty(viewId)) {
                // The viewId is wrapped in a JSON object and sent as its serialized string under
                // config, e.g. viewId v1 becomes config={"viewId":"v1"}.
                JSONObject config = new JSONObject();
                config.put("viewId", viewId);
                paramMap.put("config", config.toJSONString());
            }
        }
        return paramMap;
    }

    public static String mapToStringParams(Map<String, Object> paramsMap) {
        final Uri.Builder build = new Uri.Builder();
        // Parameters come out in HashMap iteration order, so their order in the result is not
        // fixed; appendQueryParameter encodes each key and value.
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            Object value = entry.getValue();
            // Null values are skipped entirely; every other value is turned into text with
            // toString().
            if(value != null) {
                build.appendQueryParameter(entry.getKey(), value.toString());
            }
        }
        return build.toString();
    }

}
