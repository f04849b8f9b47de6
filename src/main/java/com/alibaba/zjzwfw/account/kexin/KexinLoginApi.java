package com.alibaba.zjzwfw.account.kexin;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with a finished trusted face check (uc/login): the login type (action), the ID number
 * as identifier and, as credential, the check's bizNo with the captured picture. The answer's data
 * carries accessToken and infoIncomplete.
 */
public class KexinLoginApi extends ZWBaseApi<String> {

    private final String bizNo;
    private final String picture;
    private final String action;
    private final String certNo;

    public KexinLoginApi(String bizNo, String picture, String action, String certNo) {
        this.bizNo = bizNo;
        this.picture = picture;
        this.action = action;
        this.certNo = certNo;
    }

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/login";
        Map<String, String> header = new HashMap<>();
        header.put("guc-endpoint", "C");
        header.put("guc-accountType", "person");
        header.put("guc-platform", "app");
        header.put("guc-accountSource", "inner");
        JSONObject credential = new JSONObject();
        credential.put("bizNo", bizNo);
        credential.put("picture", picture);
        JSONObject body = new JSONObject();
        body.put("loginType", action);
        body.put("identifier", certNo);
        body.put("credential", credential);
        return new ZWRequest.Builder(url)
                .header(header)
                .requestBody(new ZWJSONObjectRequestBody(body.toJSONString()))
                .post()
                .build();
    }
}
