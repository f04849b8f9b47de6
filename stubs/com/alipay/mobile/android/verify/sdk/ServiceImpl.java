// Stand-in for the closed Alipay identity-verification (ZIM) SDK: the members the app calls.
// There is no camera liveness check here: the meta info describes the device, and a verification
// that is started ends at once as not done (resultStatus 6001, as when the user leaves the check),
// so the app never passes a face check here. Only a test's own call to setPassedForTest may make
// started checks end as passed (9000); nothing in the app's start, settings or data reaches it.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ServiceImpl implements IService {

    /** Set by tests only: started checks end as passed. Off by default. */
    private static volatile boolean sPassedForTest;

    /** For tests: whether started checks end as passed (true) or as not done (false, the default). */
    public static void setPassedForTest(boolean passed) {
        sPassedForTest = passed;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public String getMetaInfo(Context context) {
        JSONObject meta = new JSONObject();
        meta.put("apdidToken", "");
        meta.put("appName", context.getPackageName());
        meta.put("deviceType", "android");
        meta.put("osVersion", Build.VERSION.RELEASE);
        meta.put("deviceModel", Build.MODEL);
        return meta.toJSONString();
    }

    @Override
    public void startService(Activity activity, JSONObject param, final ICallback callback) {
        final Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sPassedForTest ? "9000" : "6001");
        result.put("certifyId", param == null ? null : param.getString("certifyId"));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(result);
                }
            }
        });
    }

    /** Ends a started check: a result not yet delivered is dropped. */
    @Override
    public void stopService() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
