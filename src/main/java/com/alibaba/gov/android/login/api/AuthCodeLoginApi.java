/*
 * Builds the POST request that trades an auth code for a portal login. It is authenticated with
 * the current user's token, which comes from the user manager service.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class AuthCodeLoginApi extends ZWBaseApi<String> {
    private String authCode;

    public AuthCodeLoginApi(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public ZWRequest request() {
        IUserManagerService service = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // Without a registered user manager service there is no token to send, so request()
        // returns null instead of a request.
        if (service == null) {
            return null;
        }
        String host = AppConfig.getString("baseHost");
        // baseHost is joined to the path as it stands, so a trailing slash in the configured host
        // would give a doubled slash.
        String url = host + "/portal/person/authCodeLogin";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("authCode", authCode);
        Map<String, String> header = new HashMap<>();
        header.put("guc-gsid", service.getUserInfo().getToken());
        return new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(jsonObject.toJSONString()))
                .post()
                .build();
    }
}
