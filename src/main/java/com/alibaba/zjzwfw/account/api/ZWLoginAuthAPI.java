/*
 * Builds a GET request to the portal's /uc/auth endpoint that sends an auth code, token, agree
 * flag and state as query parameters. It also sets four fixed headers that mark the call as a
 * legal-account request for the zj tenant.
 */
package com.alibaba.zjzwfw.account.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.eldero.android.zhejiang.activity.BuildConfig;

import java.util.HashMap;

public class ZWLoginAuthAPI extends ZWBaseApi<String> {
    public static final String API = BuildConfig.PORTAL_HOST + "/uc/auth";
    private final String agree;
    private final String auth;
    private final String state;
    private final String token;

    /**
     * The parameter order (auth, token, agree, state) differs from the field declaration order, so
     * callers must match this signature.
     */
    public ZWLoginAuthAPI(String auth, String token, String agree, String state) {
        this.auth = auth;
        this.token = token;
        this.agree = agree;
        this.state = state;
    }

    @Override
    public ZWRequest request() {
        HashMap<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "legal");
        header.put("guc-platform", "isv-h5");
        header.put("x-gov-tenant", "zj");
        // For auth "a1", token "t1", agree "1" and state "s" the URL ends in
        // /uc/auth?authCode=a1&token=t1&agree=1&state=s; a null argument becomes the text null.
        ZWRequest.Builder builder = new ZWRequest.Builder(API + "?authCode=" + this.auth + "&token=" + this.token + "&agree=" + this.agree + "&state=" + this.state);
        builder.header(header);
        builder.get();
        return builder.build();
    }
}
