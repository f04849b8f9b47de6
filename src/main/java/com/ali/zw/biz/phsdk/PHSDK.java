package com.ali.zw.biz.phsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Entry of the PH secure web SDK as the web bridges call it: PHSDKInit takes the app data (syscode,
 * authcode, App_id, version and the page's own values) and answers once, on the main thread, with a
 * JSON result {"code", "msg"}. The authorisation code is checked by the SDK vendor's server, which
 * this build does not have, so every init is refused ("code" "-1"); app data without the
 * registration fields is refused as invalid ("code" "-2").
 */
public class PHSDK {

    public interface InitCallback {
        void onResult(String result);
    }

    private static volatile PHSDK sInstance;

    public static PHSDK getInstance() {
        if (sInstance == null) {
            synchronized (PHSDK.class) {
                if (sInstance == null) {
                    sInstance = new PHSDK();
                }
            }
        }
        return sInstance;
    }

    public void PHSDKInit(Context context, String appData, InitCallback callback) {
        JSONObject data = null;
        try {
            data = JSON.parseObject(appData);
        } catch (RuntimeException ignored) {
            // answered as invalid below
        }
        JSONObject result = new JSONObject();
        if (data == null || TextUtils.isEmpty(data.getString("syscode")) || TextUtils.isEmpty(data.getString("authcode"))
                || TextUtils.isEmpty(data.getString("App_id"))) {
            result.put("code", "-2");
            result.put("msg", "参数错误");
        } else {
            result.put("code", "-1");
            result.put("msg", "授权校验失败");
        }
        String answer = result.toJSONString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(answer));
    }
}
