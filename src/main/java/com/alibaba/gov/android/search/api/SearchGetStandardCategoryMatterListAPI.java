/*
 * Requests the matter list of a standard category as a POST call. Its JSON body carries
 * regionCode, categoryCode and channel 1, and it sends the same token header lookup used by the
 * district list request. The body is built with fastjson and serialized into a
 * ZWJSONObjectRequestBody, and the token is read from the login and user services each time
 * request() is called.
 */
package com.alibaba.gov.android.search.api;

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

    public static final String API =
            AppConfig.getString("baseHost") + "/portal/search/multiSearch/getStandardCategoryMatterList";
    private static final String TAG = "zwfw.SearchGetStandardCategoryMatterListAPI";
    //region
    private final String regionCode;
    //categoryCode
    private final String categoryCode;

    /**
     * Always 1; because it is an Integer, it is serialized into the body as the number 1 rather
     * than a string.
     */
    private final Integer channel = 1;

    public SearchGetStandardCategoryMatterListAPI(String regionCode, String categoryCode) {
        this.regionCode = regionCode;
        this.categoryCode = categoryCode;

    }

    @Override
    public ZWRequest request() {
        // With regionCode "R1" and categoryCode "C1", the body holds regionCode "R1", categoryCode
        // "C1" and channel 1. fastjson leaves a null code out of the serialized JSON by default.
        JSONObject params = new JSONObject();
        params.put("regionCode", regionCode);
        params.put("categoryCode", categoryCode);
        params.put("channel", channel);

        HashMap<String, String> header = new HashMap<>();
        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // Stays at the empty default unless the user is logged in and user info is present; the
        // header key is always included.
        String token = "";
        if (loginService.isLogin() && userManagerService.getUserInfo() != null) {
            token = userManagerService.getUserInfo().getToken();
        }
        header.put("token", token);
        // The bare API constant is the URL, with no query string, so every parameter travels in
        // the JSON body.
        return new ZWRequest.Builder(API).post().header(header).requestBody(new ZWJSONObjectRequestBody(params.toJSONString())).build();
    }
}
