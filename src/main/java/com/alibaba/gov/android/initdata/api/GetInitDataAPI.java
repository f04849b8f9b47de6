/*
 * Builds the POST request that asks the init-data endpoint for a template's data, sending app id,
 * template name, environment, status and app version as a JSON body.
 */
package com.alibaba.gov.android.initdata.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.HashMap;

public class GetInitDataAPI extends ZWBaseApi {
    private static final String TAG = "gov.GetInitDataAPI";
    /**
     * Computed once when the class loads, from the baseUrl inside the JSON string stored in
     * AppConfig under EPInitDataService, so that config must be set before this class is first
     * used.
     */
    public static final String API = JSONObject.parseObject(AppConfig.getString("EPInitDataService"))
            .getString("baseUrl") + "/wireless/endpoint/portal/app/initData/getInitData";
    public String appId = AppConfig.getString("appId", "global_config");
    public String templateName;
    public String env = "0";
    public String status = "0";

    public GetInitDataAPI(String templateName, Integer status) {
        this.templateName = templateName;
        // A null status keeps the default "0"; otherwise a value such as 2 is sent as "2".
        if (status != null) {
            this.status = String.valueOf(status);
        }
        appId = "YOUR_APP_ID";
    }

    @Override
    public ZWRequest request() {
        JSONObject jsonBody = new JSONObject();
        HashMap<String, String> headers = new HashMap<>();
        try {
            jsonBody.put("appId", appId);
            jsonBody.put("templateName", templateName);
            jsonBody.put("env", env);
            jsonBody.put("status", status);
            jsonBody.put("appVersion", "1.0.0");

        } catch (Exception e) {
            GLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }
        // The body is the JSON object serialized to a string, and the header map passed here is
        // empty.
        return new ZWRequest.Builder(API)
                .post()
                .requestBody(new ZWJSONObjectRequestBody(jsonBody.toJSONString()))
                .header(headers)
                .build();
    }
}
