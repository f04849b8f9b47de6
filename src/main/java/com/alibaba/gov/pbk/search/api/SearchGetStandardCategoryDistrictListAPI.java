/*
 * Builds a GET request for the district list of a standard category within a region. request()
 * puts the region code, category code and a fixed channel into the query string. It then fetches
 * the login and user-manager services from ServiceManager and attaches the current user's token as
 * a header.
 */
package com.alibaba.gov.pbk.search.api;

import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class SearchGetStandardCategoryDistrictListAPI extends ZWBaseApi {
    public static final String API = AppConfig.getString("baseHost") +
            "/portal/search/multiSearch/getStandardCategoryDistrictList";
    private static final String TAG = "zwfw.SearchGetStandardCategoryDistrictListAPI";
    private final String regionCode;
    private final String categoryCode;
    /**
     * Final and set to 1, so every URL from this class ends with "&channel=1".
     */
    private final Integer channel = Integer.valueOf(1);

    public SearchGetStandardCategoryDistrictListAPI(String regionCode, String categoryCode) {
        this.regionCode = regionCode;
        this.categoryCode = categoryCode;
    }

    @Override
    public ZWRequest request() {
        String url = API + "?regionCode=" + regionCode + "&categoryCode=" + categoryCode +
                "&channel=" + channel;
        LogUtil.d(TAG + " -> " + url);
        HashMap<String, String> header = new HashMap<>();
        ILoginService loginService = ((ILoginService) ServiceManager.getInstance().
                getService(ILoginService.class.getName()));
        IUserManagerService userManagerService = ((IUserManagerService) ServiceManager.getInstance().
                getService(IUserManagerService.class.getName()));
        // Starts empty so the token header is present even for anonymous users. It is replaced
        // only when a login is active and user info exists, and that null check keeps getToken()
        // from being called on missing user info.
        String token = "";
        if (loginService.isLogin() && userManagerService.getUserInfo() != null) {
            token = userManagerService.getUserInfo().getToken();
        }
        header.put("token", token);
        return new ZWRequest.Builder(url)
                .get()
                .header(header)
                .build();
    }
}
