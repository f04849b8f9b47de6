/*
 * Builds a GET request for the signed-in user's account info. Its only authentication is the
 * guc-gsid header, which holds the token from the user manager service.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class GetUserInfoApi extends ZWBaseApi<String> {
    @Override
    public ZWRequest request() {
        IUserManagerService service = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // A missing user manager service yields null rather than a request.
        if (service == null) {
            return null;
        }
        String host = AppConfig.getString("baseHost");
        String url = host + "/uc/account/info";
        Map<String, String> header = new HashMap<>();
        header.put("guc-gsid", service.getUserInfo().getToken());
        // No body and none of the other guc headers are set, unlike ZWLoginGetUserInfoApi, which
        // calls the same path.
        return new ZWRequest.Builder(url)
                .header(header)
                .get()
                .build();
    }
}
