/*
 * Collects request fields into one JSON object: plain string pairs through put, and an encrypted
 * personInfo entry through putSignedInfo. Every method returns the builder so calls can chain, and
 * toJson serialises whatever has been added so far.
 */
package cn.com.norronix.zjmpay.config;

import cn.com.norronix.zjmpay.ZjMedicalPaySDK;
import cn.com.norronix.zjmpay.activity.CryptoUtils;
import cn.com.norronix.zjmpay.activity.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestBuilder {

    JSONObject json;

    public JsonRequestBuilder() {
        json = new JSONObject();
    }

    public JsonRequestBuilder putSignedInfo(String signPrimitive, long timestamp, String idCard, String name) {
        try {
            // Example: signPrimitive "/q", timestamp 1000 and channel "C1" give
            // "/q?timestamp=1000&chanelNo=C1", which is then hex-encoded into the sign.
            String part1 = signPrimitive + "?timestamp=" + timestamp + "&chanelNo=" + ZjMedicalPaySDK.getConfig().channelNo;
            String sign = CryptoUtils.encodeStringHex(part1);
            String prefix = String.valueOf(timestamp);
            // The AES key is the timestamp's decimal digits followed by a fixed suffix, so the
            // receiver needs the same timestamp to decrypt.
            String part2 = prefix + "191059";
            JSONObject real = new JSONObject();
            real.put("sign", sign);
            real.put("idCard", idCard);
            real.put("name", name);
            String sta = real.toString();
            SdkLog.info("personInfo prepared, length=" + sta.length());
            // The JSON text {sign, idCard, name} is encrypted with AES/CBC/PKCS5Padding using that
            // key and a fixed IV, and the Base64 output is stored as personInfo.
            String result = new String(CryptoUtils.encryptAesToBase64(sta.getBytes(), part2.getBytes(), "AES/CBC/PKCS5Padding", "d22b0a851e014f7b".getBytes()));
            SdkLog.info(result);
            json.put("personInfo", result);
        } catch (JSONException e) {
            // If building the JSON fails, personInfo is left unset and the builder is still
            // returned.
            e.printStackTrace();
        }
        return this;
    }

    public JsonRequestBuilder put(String key, String val) {
        try {
            json.put(key, val);
        } catch (JSONException e) {
            SdkLog.exception(e);
        }
        return this;
    }

    public String toJson() {
        return json.toString();
    }
}
