package com.alnerel.eztcertsdk.netapi;

import android.app.Activity;
import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnerel.eztcertsdk.config.APIConfigeInfo;
import com.alnerel.eztcertsdk.utils.ConstantConfig;
import com.alnerel.eztcertsdk.utils.HxDesUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.Cipher;

/**
 * The account the certificate calls are made for (the host's user id and user type) and the
 * request helpers. encrypt/b and decrypt/a protect certificate PINs (in the page's pinKey and in
 * the local certificate store): DES under the SDK's secret key (ConstantConfig.secretKey), Base64
 * text; null stays null.
 */
public class ApiUtils {
    public static ApiUtils instance;

    public final Config config;

    public static class Config {
        public final Activity context;
        public final String account;
        public final String accountType;

        Config(Activity context, String account, String accountType) {
            this.context = context;
            this.account = account;
            this.accountType = accountType;
        }
    }

    public ApiUtils(APIConfigeInfo info) {
        config = new Config(info.context, info.frUserId, info.userType);
    }

    public String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The body of a validity query: the SDK's app id, the time and the certificates' serials. */
    public String buildRequestBody(List<String> serialNums) {
        return new JSONObject().fluentPut("appid", ConstantConfig.appName).fluentPut("time", currentTimestamp())
                .fluentPut("userId", config.account).fluentPut("certSns", new JSONArray(new java.util.ArrayList<Object>(serialNums)))
                .toJSONString();
    }

    /** @throws IllegalArgumentException when the text cannot be encrypted */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("PIN not encryptable", e);
        }
    }

    /** @throws IllegalArgumentException when the text is no PIN this SDK encrypted */
    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not an encrypted PIN", e);
        }
    }

    /** The stored form of a PIN (encrypt); a PIN that cannot be encrypted is kept as given. */
    public static String b(String text) {
        try {
            return encrypt(text);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** The PIN of its stored form (decrypt); text that does not decrypt is given back as is. */
    public static String a(String text) {
        try {
            return decrypt(text);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, HxDesUtil.generateSecretKey("1", ConstantConfig.secretKey, "DES"));
        return cipher;
    }
}
