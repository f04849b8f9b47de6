/*
 * Builds a POST request for the matter list of a standard category. Unlike the district list
 * request, the region code, category code and fixed channel travel as a JSON body serialized with
 * fastjson. The token header is derived the same way, from the login and user-manager services
 * fetched through ServiceManager.
 */
package com.alibaba.gov.pbk.search.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class SearchGetStandardCategoryMatterListAPI extends ZWBaseApi {
    public static final String API = AppConfig.getString("baseHost") +
            "/portal/search/multiSearch/getStandardCategoryMatterList";
    private static final String TAG = "zwfw.SearchGetStandardCategoryMatterListAPI";
    private final String regionCode;
    private final String categoryCode;
    private final Integer channel = Integer.valueOf(1);

    public SearchGetStandardCategoryMatterListAPI(String regionCode, String categoryCode) {
        this.regionCode = regionCode;
        this.categoryCode = categoryCode;
    }

    @Override
    public ZWRequest request() {
        JSONObject requestBody = new JSONObject();
        requestBody.put("regionCode", regionCode);
        requestBody.put("categoryCode", categoryCode);
        // Channel is the fixed value 1, so the body holds regionCode, categoryCode and
        // "channel":1.
        requestBody.put("channel", channel);

        HashMap<String, String> header = new HashMap<>();
        ILoginService loginService = ((ILoginService) ServiceManager.getInstance().
                getService(ILoginService.class.getName()));
        IUserManagerService userManagerService = ((IUserManagerService) ServiceManager.getInstance().
                getService(IUserManagerService.class.getName()));
        // Empty unless the user is logged in and user info is present, so the token key is always
        // sent, possibly with an empty value.
        String token = "";
        if (loginService.isLogin() && userManagerService.getUserInfo() != null) {
            token = userManagerService.getUserInfo().getToken();
        }
        header.put("token", token);
        // The bare endpoint is used as the URL because every parameter is in the JSON body.
        return new ZWRequest.Builder(API)
                .post()
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(requestBody.toJSONString()))
                .build();
    }
}
