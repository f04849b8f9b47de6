package com.alibaba.gov.android.api.jupiter.provider;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * Takes over a page's real-name authentication call: true when the app handles it (and answers
 * the callback), false to leave it to the container.
 */
public interface IJupiterRealAuthenticationInterceptor extends IJupiterProvider {
    boolean intercept(JSONObject params, IJSCallback callback);
}
