/*
 * Wraps a string map in a JSON string together with the current user id, utdid and Android ID, and
 * reads it back later. encrypt goes through buildEncryptData and buildOriData to produce text
 * shaped like {"oriData":{...},"userId":...,"utdid":...,"androidId":...}; no cipher is applied, so
 * the output is plain JSON. decrypt first runs isMatch to compare the stored identity fields with
 * the current ones and logs a mismatch, then unpacks oriData with analysisOriData whatever the
 * outcome. Identity values are fetched from RunningConfig and the system settings on every call;
 * the class keeps no state between calls.
 */
package com.alipay.android.phone.inside.wallet.encrypt;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.alipay.android.phone.inside.commonbiz.ids.RunningConfig;
import com.alipay.android.phone.inside.log.api.LoggerFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class EncryptProvider {

    /**
     * JSON key names shared by the writer and the reader; renaming one stops data written earlier
     * from being read back.
     */
    static final String KEY_ORI_DATA = "oriData";
    static final String KEY_UTDID = "utdid";
    static final String KEY_ANDROID_ID = "androidId";
    static final String KEY_USER_ID = "userId";
    static final String TAG = "inside";

    /**
     * @param context
     * @param ori     转换前的数据
     * @return 转换后的数据
     */
    public String encrypt(Context context, Map<String, String> ori) {
        String encrypt = buildEncryptData(context, ori);
        return encrypt;
    }

    /**
     * @param context
     * @param encrypt 转换过的数据
     * @return 还原后的数据
     */
    public Map<String, String> decrypt(Context context, String encrypt) {
        // A failed check only adds a log line and the map is returned either way, so the check
        // never blocks decoding.
        if (!isMatch(context, encrypt)) {
            LoggerFactory.getTraceLogger().info(TAG, "EncryptProvider::decrypt > !isMatch");
        }
        return analysisOriData(encrypt);
    }

    /**
     * 获得oridata中数据， 并转成map
     *
     * @param encrypt
     */
    private Map<String, String> analysisOriData(String encrypt) {
        Map<String, String> result = new HashMap<>();
        try {

            // Invalid JSON or a missing oriData object (optJSONObject then gives null, so keys()
            // throws) lands in the catch, and the caller gets an empty map instead of an
            // exception.
            JSONObject jsonObject = new JSONObject(encrypt);
            JSONObject oriData = jsonObject.optJSONObject(KEY_ORI_DATA);
            Iterator<String> iterator = oriData.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Values are read as strings, so numbers or nested objects come back in their text
                // form.
                String value = oriData.optString(key, "");
                result.put(key, value);
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        return result;
    }

    /**
     * 只要用户id，utdid，android id 有其中一个和当前校验一致就通过。
     *
     * @param encryptData 转换过的数据
     */
    private boolean isMatch(Context context, String encryptData) {
        // Starts true, so input that cannot be parsed counts as a match and decrypt logs nothing.
        boolean result = true;
        try {

            JSONObject jsonObject = new JSONObject(encryptData);
            String userId = jsonObject.optString(KEY_USER_ID, "");
            String utdid = jsonObject.optString(KEY_UTDID, "");
            String androidId = jsonObject.optString(KEY_ANDROID_ID, "");

            // A field that is empty or absent stays true, so it never counts against the check.
            boolean isUserIdMatch = true;
            if (!TextUtils.isEmpty(userId)) {
                isUserIdMatch = TextUtils.equals(userId, getUserId());
            }

            boolean isUtdidMatch = true;
            if (!TextUtils.isEmpty(utdid)) {
                isUtdidMatch = TextUtils.equals(utdid, getUtdid(context));
            }

            boolean isAndroidIdMatch = true;
            if (!TextUtils.isEmpty(androidId)) {
                isAndroidIdMatch = TextUtils.equals(androidId, getAndroidId(context));
            }

            LoggerFactory.getTraceLogger().info(TAG, "EncryptProvider::isMatch > " + isUserIdMatch + "," + isUtdidMatch + "," + isAndroidIdMatch);
            // Any single true flag passes, so the result is false only when all three stored
            // values are non-empty and each differs from the current one. Example: stored userId
            // "A" against current "B", with utdid absent, still gives true.
            result = isUserIdMatch || isUtdidMatch || isAndroidIdMatch;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        return result;
    }

    /**
     * 构造数据， 包含目前登录用户id，utdid，android id 和原始数据
     */
    private String buildEncryptData(Context context, Map<String, String> oriData) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null map makes buildOriData throw inside this try; the catch then skips the three
            // identity puts, and the result is "{}".
            jsonObject.put(KEY_ORI_DATA, buildOriData(oriData));
            jsonObject.put(KEY_USER_ID, getUserId());
            jsonObject.put(KEY_UTDID, getUtdid(context));
            jsonObject.put(KEY_ANDROID_ID, getAndroidId(context));
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return jsonObject.toString();
    }

    /**
     * 获得android id
     *
     * @param context
     */
    private String getAndroidId(Context context) {
        String androidId = "";
        try {

            // Read fresh on each call; a lookup failure is logged and "" is returned, which
            // isMatch later treats as no value.
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        return androidId;
    }

    /**
     * 获得utdid
     *
     * @param context
     */
    private String getUtdid(Context context) {
        return RunningConfig.getUtdid();
    }

    /**
     * 获得当前用户id
     */
    private String getUserId() {
        return RunningConfig.getUserId();
    }

    /**
     * 把原始数据放入json对象
     *
     * @param data 原始数据
     */
    private JSONObject buildOriData(Map<String, String> data) {
        JSONObject oriData = new JSONObject();
        Set<String> keys = data.keySet();
        for (String key : keys) {
            try {
                // Each put has its own try, so a failing key is logged and skipped while the
                // remaining keys are still copied.
                oriData.put(key, data.get(key));
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(TAG, e);
            }
        }

        return oriData;
    }
}
