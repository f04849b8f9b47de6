package com.alibaba.zjzwfw.account.kexin;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The account centre's user info (uc/account/info) for an account type ("person" or "legal"),
 * identified by the session token.
 */
public class UserInfoApi extends ZWBaseApi<String> {

    private final String accountType;
    private final String token;

    public UserInfoApi(String accountType, String token) {
        this.accountType = accountType;
        this.token = token;
    }

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/account/info";
        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", accountType);
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");
        header.put("guc-gsid", token);
        return new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(""))
                .get()
                .build();
    }
}
