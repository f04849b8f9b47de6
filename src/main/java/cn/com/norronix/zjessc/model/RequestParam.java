/*
 * Builds a JSON request body by collecting entries in one JSONObject through chained put calls and
 * serializing it with build. encryptPersonInfo adds a personInfo entry: a small JSON holding an
 * MD5 signature, the ID card number and the name, AES-encrypted and Base64-encoded. JSON errors
 * are logged or printed and then ignored, so every method still returns this for chaining.
 */
package cn.com.norronix.zjessc.model;

import cn.com.norronix.zjessc.ZjEsscSDK;
import hc.mhis.paic.com.essclibrary.utils.EncryptUtils;
import cn.com.norronix.zjessc.tools.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestParam {
    /**
     * Single accumulating object for all puts; putting an existing key replaces its earlier value.
     */
    JSONObject jo = new JSONObject();

    public RequestParam put(String key, String value) {
        try {
            jo.put(key, value);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        return this;
    }

    public RequestParam put(String key, JSONObject object) {
        try {
            jo.put(key, object);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        return this;
    }

    public RequestParam put(String key, JSONArray array) {
        try {
            jo.put(key, array);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
        return this;
    }

    /**
     * personInfo（AES加密后写入）
     * sign //接口路径、时间戳与渠道号的MD5
     * idCard //用户身份证号码
     * name //用户姓名
     */
    public RequestParam encryptPersonInfo(String path, long timeStamp, String idcard, String name) {
        try {
            // Signs the query-like string path?timestamp=…&chanelNo=… with the key spelled as it
            // stands; the SDK config must already hold the channel number.
            String sign = EncryptUtils.encryptMD5ToString(path + "?timestamp=" + timeStamp + "&chanelNo=" +
                    ZjEsscSDK.getConfig().channelNo);
            // The AES key is built from the timestamp's decimal digits plus a fixed suffix, so
            // each timestamp gives a different key.
            String key = timeStamp + "191059";
            JSONObject signJo = new JSONObject();
            signJo.put("sign", sign);
            signJo.put("idCard", idcard);
            signJo.put("name", name);
            final String result = signJo.toString();
            // CBC mode with a fixed IV; the Base64 bytes returned are turned into the string
            // stored under personInfo.
            String encrypt = new String(EncryptUtils.encryptAES2Base64(result.getBytes(),
                    key.getBytes(), "AES/CBC/PKCS5Padding", "d22b0a851e014f7b".getBytes()));
            jo.put("personInfo", encrypt);
        } catch (JSONException e) {
            // Only JSONException is caught here; other exceptions from the crypto calls propagate
            // to the caller.
            e.printStackTrace();
        }
        return this;
    }

    public String build() {
        return jo.toString();
    }
}
