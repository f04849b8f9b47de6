/*
 * Builds the POST request for the v2 relation list, in the same way as the common list request.
 * request() reads the public fields at call time and puts them into a JSON body, including the tag
 * and type given to the constructor. It adds a token header when the user service supplies a
 * non-empty token, then passes body and headers to the ZWRequest builder.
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

public class LicenseCenterRelationListAPI extends ZWBaseApi {
    private static final String TAG = "gov.LicenseCenterRelationListAPI";
    /**
     * Named values for type; the constructor takes any int and does not check it against these.
     */
    public static final int TYPE_MY_LICENSE = 0;
    public static final int TYPE_AUTH_ME = 1;
    /**
     * Fixed page size of 200; with the default pageNo "1", only the first 200 entries are
     * requested.
     */
    public final int pageSize = 200;
    public String version = "54";
    public String pageNo = "1";
    public String channel = "a";
    public String cityCode;
    public int showList = 1;
    /**
     * Resolved once, when the class initializes, from the "baseHost" config value.
     */
    public static final String API = AppConfig.getString("baseHost") + "/card/app_api/user/v2/relationList";
    public int tag;
    public int type;

    public LicenseCenterRelationListAPI(int tag, int type, String cityCode) {
        this.tag = tag;
        this.type = type;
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
            // Unlike the common list request, cityCode is put with no emptiness check, so an empty
            // string is sent as it is.
            jsonObject.put("cityCode", cityCode);
            jsonObject.put("type", type);
            jsonObject.put("tag", tag);
            IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
            // The token header is added only when the service exists, returns user info and the
            // token is non-empty; otherwise no headers are sent.
            if (userService != null && userService.getUserInfo() != null) {
                UserInfo userInfo = userService.getUserInfo();
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
                    headers.put("token", userInfo.getToken());
                }
            }
        } catch (Exception e) {
            // After an exception the request is still built, with the body keys and headers set up
            // to that point.
            GLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }

        // The body is serialized at this point, so changes to the public fields after request()
        // returns are not reflected.
        ZWRequest request = new ZWRequest.Builder(API).post()
                .requestBody(new ZWJSONObjectRequestBody(jsonObject.toJSONString()))
                .header(headers)
                .build();
        return request;
    }
}
