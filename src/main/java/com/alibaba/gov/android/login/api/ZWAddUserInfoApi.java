/*
 * Posts changes for an existing account to /uc/account/addUserInfo. The caller passes the session
 * token and a params object, such as one made by the static builders, each of which fixes the
 * "action" field for one kind of change. request() sends params unchanged as the JSON body, along
 * with the fixed guc headers and the token.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ZWAddUserInfoApi extends ZWBaseApi<String> {

    /**
     * Must not be null, because request() calls toJSONString on it.
     */
    private JSONObject params;

    private String token;

    public ZWAddUserInfoApi(String token, JSONObject params) {
        this.params = params;
        this.token = token;
    }

    @Override
    public ZWRequest request() {
        String host = AppConfig.getString("baseHost");
        String loginUrl = host + "/uc/account/addUserInfo";
        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");

        header.put("guc-gsid", token);

        return new ZWRequest.Builder(loginUrl)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(params.toJSONString()))
                .post()
                .build();
    }

    /**
     * Gives action bindPhone, with the number under "phone" and the code under "smsCode".
     */
    public static JSONObject buildPhoneNumParams(String mobilePhone, String smsCode) {
        JSONObject param = new JSONObject();
        param.put("action", "bindPhone");
        param.put("phone", mobilePhone);
        param.put("smsCode", smsCode);
        return param;
    }

    public static JSONObject buildAvatarAndHeadPicParams(String headpic, String userAvatar) {
        JSONObject param = new JSONObject();
        param.put("action", "modUserInfo");
        param.put("headpic", headpic);
        param.put("userAvatar", userAvatar);
        return param;
    }

    /**
     * Uses a fixed idType of "1" with the keys idNo and name. ZWLoginFaceInitApi's builder for the
     * same action uses certType and certNo instead.
     */
    public static JSONObject buildAuthForLevelParams(String bizNo, String idNo, String name) {
        JSONObject param = new JSONObject();
        param.put("action", "authForLevel");
        param.put("idType", "1");
        param.put("bizNo", bizNo);
        param.put("idNo", idNo);
        param.put("name", name);
        return param;
    }
}
