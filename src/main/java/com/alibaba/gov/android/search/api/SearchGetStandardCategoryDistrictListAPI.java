/*
 * Requests the district list for a standard category in a region as a GET call whose query carries
 * regionCode, categoryCode and a fixed channel of 1. It also attaches a token header, looked up
 * through ServiceManager from the login and user services. The lookup happens each time request()
 * runs, so the header reflects the login state when the request is built, not when the object was
 * constructed.
 */
package com.alibaba.gov.android.search.api;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class SearchGetStandardCategoryDistrictListAPI extends ZWBaseApi {

    public static final String API =
            AppConfig.getString("baseHost") + "/portal/search/multiSearch/getStandardCategoryDistrictList";
    private static final String TAG = "zwfw.SearchGetStandardCategoryDistrictListAPI";
    //region
    private final String regionCode;
    //categoryCode
    private final String categoryCode;
    //请求channel
    private final Integer channel = 1;

    public SearchGetStandardCategoryDistrictListAPI(String regionCode, String categoryCode) {
        this.regionCode = regionCode;
        this.categoryCode = categoryCode;

    }

    @Override
    public ZWRequest request() {
        String url = API + "?regionCode=" + regionCode + "&categoryCode=" + categoryCode + "&channel=" + channel;
        GLog.d(TAG + " -> " + url);
        HashMap<String, String> header = new HashMap<>();
        // Both services are fetched from ServiceManager on every call, and the casts assume the
        // registered objects implement these interfaces.
        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        // The token key is put into the header map on every call. When the user is not logged in
        // or has no user info, its value stays this empty default.
        String token = "";
        // isLogin() is checked first, so getUserInfo() is only consulted for a logged-in user. The
        // token is read only when both checks pass.
        if (loginService.isLogin() && userManagerService.getUserInfo() != null) {
            token = userManagerService.getUserInfo().getToken();
        }
        header.put("token", token);
        // The header map travels alongside the GET URL; nothing is sent in a body.
        return new ZWRequest.Builder(url).get().header(header).build();
    }
}
