/*
 * Builds request signatures and reads gateway settings for RPC calls. md5Sign puts the configured
 * sign secret in front of the api, sid, ts and data parameters, hashes the UTF-8 bytes with MD5
 * and writes the digest as lowercase hex. The ttid, gateway URL and sign secret are keys of the
 * "gateway" module config, while the app id comes from the global config.
 */
package com.alibaba.gov.rpc.util;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.nio.charset.StandardCharsets;

public class GatewayUtil {

    private static final String TAG = "com.alibaba.gov.rpc.util.GatewayUtil";

    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Signs the request as the lowercase hex MD5 of the sign secret followed by the api, sid, ts and data parameters.
     */
    public static String md5Sign(String api, String sid, String ts, String data) {
        StringBuilder stringBuilder = new StringBuilder(getSignSecret());
        stringBuilder.append("&api=").append(api)
                .append("&sid=").append(sid)
                .append("&ts=").append(ts)
                .append("&data=").append(data);
        // If hashing throws, the stack trace is printed and md5Sign returns null, so callers must
        // be ready for a null signature.
        try {
            return String.valueOf(encodeHex(DigestUtils.md5Digest(stringBuilder.toString().getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Encodes a 16-byte MD5 digest as 32 hex characters
    private static char[] encodeHex(byte[] data) {
        // Expects exactly 16 input bytes: each byte fills two output slots, high nibble first, so
        // byte 0xA3 becomes 'a' then '3'.
        char[] out = new char[32];
        for (int i = 0; i < out.length; i += 2) {
            byte b = data[i / 2];
            // The byte is sign-extended before >>>, so the 0xf mask keeps only the top four bits
            // and a negative byte still indexes 0 to 15.
            int high = (b >>> 4) & 0xf;
            int low = b & 0xf;
            out[i] = HEX_CHARS[high];
            out[i + 1] = HEX_CHARS[low];
        }
        return out;
    }

    public static String base64Encode(String data) {
        return Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
    }

    public static String getTTID() {
        return getValue("ttid");
    }

    public static String getGatewayUrl() {
        return getValue("gatewayUrl");
    }

    public static String getAppId() {
        return AppConfig.getString("appId", "global_config");
    }

    public static String getSignSecret() {
        return getValue("gatewaySignSecret");
    }

    private static String getValue(String key) {
        // A missing config, a value that is not a JSONObject, or any other failure while reading
        // is logged and turns into an empty string rather than an exception.
        try {
            return getGatewayConfig().getString(key);
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return "";
    }

    private static JSONObject getGatewayConfig() {
        return (JSONObject) AppConfig.getConfig("gateway", "module_config");
    }
}
