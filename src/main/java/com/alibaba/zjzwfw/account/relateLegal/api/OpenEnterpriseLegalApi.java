/*
 * Builds an authenticated GET to the openEnterpriseLegal endpoint, carrying a business number as a
 * query parameter and the current access token in a "token" header.
 */
package com.alibaba.zjzwfw.account.relateLegal.api;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.foundation.network.NetworkUtil;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;

import java.util.HashMap;

public class OpenEnterpriseLegalApi extends ZWBaseApi {

    /**
     * getEnvHost() is read once when the class loads, so this URL keeps that host afterwards.
     */
    private static final String API = NetworkUtil.getEnvHost() + "/app_api/user/openEnterpriseLegal";

    private String mBusiness;

    public OpenEnterpriseLegalApi(String businesNo) {
        mBusiness = businesNo;
    }

    @Override
    public ZWRequest request() {
        // The number is appended without encoding; a null number becomes the text "null".
        String finalurl = API + "?businessNo=" + mBusiness;
        ZWRequest request = new ZWRequest.Builder(finalurl).get().build();
        // The builder may leave headers null, so a map is created before the token is added.
        if (request.getHeaders() == null) {
            request.setHeaders(new HashMap<>());
        }
        // The token is read at request time, so each request carries the current value.
        request.getHeaders().put("token", AccountHelper.accessToken);
        return request;
    }

}
