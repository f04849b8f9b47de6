/*
 * Builds the POST request for the commonly used card list. request() reads the public fields at
 * call time, so callers can change them first. It fills a JSON body from those fields, adds a
 * token header when a user with a token is available, and passes both to the ZWRequest builder.
 */
package com.alibaba.gov.android.licensecenter.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class LicenseCenterCommonListAPI extends ZWBaseApi {
    private static final String TAG = "gov.LicenseCenterAllListAPI";
    /**
     * Fixed at 200 per page and sent with pageNo "1" by default, so a default request asks for the
     * first 200 entries.
     */
    public final int pageSize = 200;
    public String version = "54";
    public String pageNo = "1";
    public String channel = "a";
    public String cityCode;
    public int showList = 1;
    /**
     * Built once, when the class initializes, from the "baseHost" config value, so a later change
     * to that value does not reach this URL.
     */
    public static final String API = AppConfig.getString("baseHost") + "/card/app_api/user/commonUseCardList";

    public LicenseCenterCommonListAPI(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public ZWRequest request() {
        JSONObject jsonObject = new JSONObject();
        HashMap<String, String> headers = new HashMap<>();
        try {
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("version", version);
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("channel", channel);
            jsonObject.put("showList", showList);
            // A null or empty cityCode leaves the key out of the body rather than sending an empty
            // value.
            if (!TextUtils.isEmpty(cityCode)) {
                jsonObject.put("cityCode", cityCode);
            }
            IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
            // The token header is added only if the user service is registered, returns user info
            // and that info has a non-empty token; otherwise the request goes out with no headers.
            if (userService != null && userService.getUserInfo() != null) {
                UserInfo userInfo = userService.getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
                    headers.put("token", userInfo.getToken());
                }
            }
        } catch (Exception e) {
            // After an exception the request is still built, with whatever body keys and headers
            // were set before the failure.
            GLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }

        // The body is serialized to a string here, so later changes to the fields do not affect
        // this request.
        ZWRequest request = new ZWRequest.Builder(API).post()
                .requestBody(new ZWJSONObjectRequestBody(jsonObject.toJSONString()))
                .header(headers)
                .build();
        return request;
    }
}
