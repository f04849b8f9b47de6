/*
 * Builds an HTTP GET request to the login-type check path under the configured base host, carrying
 * the common account headers, with a String response type.
 */
package com.alibaba.jupiter.plugin.impl.user.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.plugin.tools.HeaderTools;

public class LoginTypeCheckApi extends ZWBaseApi<String> {
    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/verify/loginTypeCheck";

        // Headers are built each time request() runs, so the token and account type match the
        // current login state.
        return new ZWRequest.Builder(url)
                .header(HeaderTools.getCommonHeader())
                .get()
                .build();
    }
}
