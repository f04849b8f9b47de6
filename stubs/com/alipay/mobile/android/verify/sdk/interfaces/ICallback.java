// Stand-in for the closed Alipay identity-verification (ZIM) SDK: the members the app calls.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> result);
}
