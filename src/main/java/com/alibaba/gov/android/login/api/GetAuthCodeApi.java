/*
 * Builds a POST request that asks the backend for an auth code for the signed-in user. It reads
 * that user's token from the user manager service.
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

public class GetAuthCodeApi extends ZWBaseApi<String> {
    @Override
    public ZWRequest request() {
        IUserManagerService service = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // Returns null when the user manager service is not registered, since no token can be
        // read.
        if (service == null) {
            return null;
        }
        String host = AppConfig.getString("baseHost");
        String url = host + "/app_api/user/getAuthCode";
        JSONObject jsonObject = new JSONObject();
        // The same token is sent twice, once in the JSON body as "token" and once as the guc-gsid
        // header. Both values come from getUserInfo() when request() runs.
        jsonObject.put("token", service.getUserInfo().getToken());
        Map<String, String> header = new HashMap<>();
        header.put("guc-gsid", service.getUserInfo().getToken());
        return new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(jsonObject.toJSONString()))
                .post()
                .build();
    }
}
