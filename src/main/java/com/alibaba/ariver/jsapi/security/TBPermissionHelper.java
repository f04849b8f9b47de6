/*
 * Works out which JS APIs a mini app may call, and fetches the signed-in user's account info, both
 * through synchronous mtop requests. getTBJsApiInvoke starts from the permission map held by the
 * authentication proxy. When needAuth allows the auth-check API, it then overlays the grants from
 * requestAuthCheck, which needs an access token already saved in key-value storage.
 * getTBAccountInfo runs on its own and returns either the server's data object or an error object.
 */
package com.alibaba.ariver.jsapi.security;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.mtop.IMtopProxy;
import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.ariver.app.api.mtop.SendMtopResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.jsapi.mtop.MtopHeadUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.permission.api.proxy.AuthenticationProxy;
import com.alibaba.ariver.permission.openauth.model.request.JsApiInvokeRequestModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TBPermissionHelper {

    /**
     * Returns the permission keys the server reports as granted. An empty list means there was no
     * usable token, the request failed, or the reply could not be used, so callers can treat it as
     * nothing extra granted.
     */
    private static List<String> requestAuthCheck(final String appId, final String appkey) {
        final List<String> statusItemEntities = new ArrayList<>();

        TBAccessToken token = null;
        // The token is read from the app's own storage namespace under the app key followed by
        // "token". A missing or empty value skips the network call entirely.
        final String accessToken = RVProxy.get(KVStorageProxy.class).getString(appId, appkey + "token");
        if (!TextUtils.isEmpty(accessToken)) {
            token = new TBAccessToken(accessToken);
        }

        // A token that reports failure is never sent; the empty list is returned at once.
        if (token == null || token.isFailure()) {
            return statusItemEntities;
        }

        final SendMtopParams authCheckParam = new SendMtopParams();
        authCheckParam.sourceAppId = appId;
        authCheckParam.addData("accessToken", token.accessToken);
        authCheckParam.api = "mtop.taobao.miniapp.auth.check";
        authCheckParam.v = "1.0";
        authCheckParam.needLogin = true;

        Map<String, String> headers = new HashMap<>();
        headers.put(MtopHeadUtils.KEY_APP_ID, appId);
        authCheckParam.setHeaders(headers);
        final SendMtopResponse result = RVProxy.get(IMtopProxy.class).requestInnerSync(authCheckParam);

        // The reply body is read as UTF-8 JSON shaped like {data:{authStatus:{key:boolean}}}; any
        // other shape leaves the list empty.
        if (result.success) {
            try {
                byte[] response = result.data;
                if (response != null && response.length > 0) {
                    String str = new String(response, Charset.forName("UTF-8"));
                    if (!TextUtils.isEmpty(str)) {
                        JSONObject jsonObject = JSON.parseObject(str);
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        if (dataJson != null && !dataJson.isEmpty()) {
                            JSONObject authJson = dataJson.getJSONObject("authStatus");
                            if (authJson != null && !authJson.isEmpty()) {
                                Set<String> keySet = authJson.keySet();
                                for (String key : keySet) {
                                    // Only keys flagged true are kept, so {"a":true,"b":false}
                                    // gives ["a"]. Any exception is swallowed, which leaves
                                    // whatever keys were collected before it.
                                    if (authJson.getBoolean(key)) {
                                        statusItemEntities.add(key);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                //ignore error
            }
        }
        return statusItemEntities;
    }

    /**
     * Builds the request with headers and needAuth derived from the app model and API context. The
     * result is the server's "data" object, or an error object with error 2 when no response came
     * back, 6 when parsing threw, or -1 when the request failed. A successful but empty body
     * yields an empty object.
     */
    public static JSONObject getTBAccountInfo(Page page, AppModel appModel, final ApiContext apiContext) {
        JSONObject data = new JSONObject();
        final SendMtopParams sendMtopParams = new SendMtopParams();
        sendMtopParams.sourceAppId = apiContext.getAppId();
        sendMtopParams.api = "mtop.taobao.openlink.fusionapp.user.get";
        sendMtopParams.v = "1.0";
        Map<String, String> headers = MtopHeadUtils.genMtopHead(appModel, apiContext);
        sendMtopParams.needAuth =
            MtopHeadUtils.needAuth(page.getApp(), appModel, apiContext.getPluginId(), sendMtopParams.api);

        sendMtopParams.needLogin = true;
        sendMtopParams.setHeaders(headers);

        SendMtopResponse result = RVProxy.get(IMtopProxy.class).requestSync(page, sendMtopParams);
        if (result == null) {
            data.put("success", false);
            data.put("error", 2);
            data.put("message", "invalid parameter!");
            data.put("errorMessage", "invalid parameter!");
        } else {
            if (result.success) {
                try {
                    byte[] response = result.data;
                    if (response != null && response.length > 0) {
                        String str = new String(response, Charset.forName("UTF-8"));
                        if (!TextUtils.isEmpty(str)) {
                            JSONObject jsonObject = JSON.parseObject(str);
                            // On success the whole result is replaced by the reply's "data" member
                            // rather than wrapped, so a success result carries no "success" flag
                            // of its own.
                            data = jsonObject.getJSONObject("data");
                        }
                    }

                } catch (Exception e) {
                    // "message" and "errorMessage" carry the same text, so callers reading either
                    // field see it.
                    data.put("success", false);
                    data.put("error", 6);
                    data.put("message", e.getMessage());
                    data.put("errorMessage", e.getMessage());
                }
            } else {
                data.put("success", false);
                data.put("error", -1);
                data.put("message", result.errorMsg);
                data.put("errorMessage", result.errorMsg);
            }

        }
        return data;
    }

    /**
     * Merges two sources. It first takes the stored permissions from the authentication proxy for
     * the current user and app, then adds the server's grants when needAuth permits the auth-check
     * API.
     */
    public static Map<String, Boolean> getTBJsApiInvoke(App app, JsApiInvokeRequestModel jsApiInvokeRequestModel, final String pluginId) {
        AppModel appModel = app.getData(AppModel.class);
        Map<String, Boolean> result = RVProxy.get(AuthenticationProxy.class)
            .getAllPermissions(
                RVProxy.get(RVAccountService.class).getUserId(),
                jsApiInvokeRequestModel.getAppId(),
                appModel, app.getActivePage());
        if (MtopHeadUtils.needAuth(app, appModel, pluginId, "mtop.taobao.miniapp.auth.check")) {
            List<String> authentications = TBPermissionHelper.requestAuthCheck(jsApiInvokeRequestModel.getAppId(),
                appModel.getAppInfoModel().getAppKey());
            if (authentications != null && authentications.size() > 0) {
                for (String key : authentications) {
                    // Server grants only add entries or upgrade them to true and never revoke
                    // them; a stored {"x":false} plus server key "x" yields {"x":true}.
                    result.put(key, true);
                }
            }
        }
        return result;
    }
}
