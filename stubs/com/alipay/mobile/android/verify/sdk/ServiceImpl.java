// Stand-in for the closed Alipay identity-verification (ZIM) SDK: the members the app calls.
// There is no camera liveness check here: the meta info describes the device, and a verification
// that is started ends at once as not done (resultStatus 6001, as when the user leaves the check),
// so no face check is ever passed by this stand-in.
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

class ServiceImpl implements IService {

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
        result.put("resultStatus", "6001");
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
