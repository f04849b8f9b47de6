// Stand-in for the closed Alipay identity-verification (ZIM) SDK: the members the app calls.
package com.alipay.mobile.android.verify.sdk.interfaces;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface IService {
    String getMetaInfo(Context context);

    void startService(Activity activity, JSONObject param, ICallback callback);

    void stopService();
}
