package com.ali.zw.foundation.browser.hybrid.helper.controller;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.zhejiang.activity.BuildConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The portal's side of the bus-code authorisation: the bizData an Alipay authorisation starts
 * with, the token the portal keeps for the signed-in user, exchanging an authorisation code for a
 * token, and dropping it. Each call posts the user's access token as JSON; the answers are the
 * BusCardAuthBizInfo / BusCardAuthInfo envelopes the bus card helpers parse.
 */
public class ZWBusCardAuthController {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final String BASE = BuildConfig.BASE_USER_URL + "app_api/busCard/";

    private final OkHttpClient mClient = new OkHttpClient();

    public void getBizData(Callback callback) {
        post("getAuthBizData", new JSONObject(), callback);
    }

    public void checkAuthToken(Callback callback) {
        post("getAccessToken", new JSONObject(), callback);
    }

    public void auth(String authCode, Callback callback) {
        JSONObject body = new JSONObject();
        body.put("authCode", authCode);
        post("auth", body, callback);
    }

    /**
     * The answer is not awaited: the helper has already stopped using the token.
     */
    public void unAuth() {
        post("unAuth", new JSONObject(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    private void post(String path, JSONObject body, Callback callback) {
        body.put("accessToken", AccountHelper.accessToken);
        Request request = new Request.Builder()
                .url(BASE + path)
                .post(RequestBody.create(JSON_TYPE, body.toJSONString()))
                .build();
        mClient.newCall(request).enqueue(callback);
    }
}
