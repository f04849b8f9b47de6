/*
 * Builds a GET request to the portal's /uc/auth/confirmList endpoint, sending the auth code and
 * token as query parameters with the same four fixed headers as the auth call.
 */
package com.alibaba.zjzwfw.account.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.eldero.android.zhejiang.activity.BuildConfig;

import java.util.HashMap;

public class ZWLoginAuthConfirmListAPI extends ZWBaseApi<String> {
    public static final String API = BuildConfig.PORTAL_HOST + "/uc/auth/confirmList";
    private final String auth;
    private final String token;

    public ZWLoginAuthConfirmListAPI(String auth, String token) {
        this.auth = auth;
        this.token = token;
    }

    @Override
    public ZWRequest request() {
        HashMap<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "legal");
        header.put("guc-platform", "isv-h5");
        header.put("x-gov-tenant", "zj");
        // For auth "a1" and token "t1" the URL ends in /uc/auth/confirmList?authCode=a1&token=t1;
        // values are appended as given, without encoding.
        ZWRequest.Builder builder = new ZWRequest.Builder(API + "?authCode=" + this.auth + "&token=" + this.token);
        builder.header(header);
        builder.get();
        return builder.build();
    }
}
