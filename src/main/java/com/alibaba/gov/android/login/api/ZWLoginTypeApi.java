/*
 * Looks up the login type for an account. It issues a GET to /uc/login/type, with the account as
 * the identifier query parameter and the four fixed guc headers.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录方式查询接口
 */
public class ZWLoginTypeApi extends ZWBaseApi<String> {

    private String account;

    public ZWLoginTypeApi(String account) {
        this.account = account;
    }

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        String loginUrl = host + "/uc/login/type";
        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");

        // The query string is built by hand and the GET sends no body, so all input reaches the
        // server through the URL.
        loginUrl = buildGetUrl(loginUrl);

        return new ZWRequest.Builder(loginUrl)
                .header(header)
                .requestBody(null)
                .get()
                .build();
    }

    private String buildGetUrl(String loginUrl) {
        StringBuilder sb = new StringBuilder(loginUrl);
        // The '?' is added unconditionally, so the base URL must not already contain a query
        // string.
        sb.append("?");
        // The value is URL-encoded; for example, an account of "a b" gives "?identifier=a%20b".
        sb.append("identifier");
        sb.append("=");
        sb.append(Uri.encode(account));
        return sb.toString();
    }
}
