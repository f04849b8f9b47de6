/*
 * Builds the GET request to baseHost plus /uc/auth2 that starts an SSO login. gotoUrl becomes the
 * first query parameter, each entry of the config item's params follows as another, and a
 * non-empty token is sent in the guc-gsid header.
 */
package com.alibaba.jupiter.extension.sso.api;

import android.text.TextUtils;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.jupiter.extension.sso.bean.ConfigItem;
import com.alibaba.jupiter.extension.tool.HeaderTools;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

public class SsoLoginApi extends ZWBaseApi<String> {

    String gotoUrl;
    ConfigItem item;
    String token;

    /**
     * The leading "?" makes gotoUrl the first parameter, so every later item param is joined with
     * "&".
     */
    static final String PARAM_GOTO = "?gotoUrl=%s";

    public SsoLoginApi(String gotoUrl, ConfigItem item, String token) {
        this.gotoUrl = gotoUrl;
        this.item = item;
        this.token = token;
    }

    @Override
    public ZWRequest request() {
        String baseHost = AppConfig.getString("baseHost");
        String url = baseHost + "/uc/auth2";
        // gotoUrl and the item param values appended below are URL-encoded; the keys are inserted raw.
        String params = String.format(PARAM_GOTO, URLEncoder.encode(gotoUrl));
        Set<String> paramKeys = item.params.keySet();
        for (String key : paramKeys) {
            // A null value becomes the text "null" before encoding; for params {a:"x y"} and
            // gotoUrl "h", the query is ?gotoUrl=h&a=x+y.
            params += "&" + key + "=" + URLEncoder.encode(String.valueOf(item.params.getString(key)));
        }

        url += params;
        HashMap<String, String> headers = HeaderTools.getCommonHeader();
        if (!TextUtils.isEmpty(token)) headers.put("guc-gsid", token);
        ZWRequest.Builder builder = new ZWRequest.Builder(url)
                .header(headers)
                .get();
        return builder.build();

    }
}
