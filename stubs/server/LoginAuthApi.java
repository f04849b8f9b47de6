package server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * A third-party site's login authorisation, as the app's authorisation screen
 * (com.alibaba.zjzwfw.account.ZWLoginAuthActivity, opened by zwfw://login/legal_auth?authCode=)
 * asks it, for the authorisation requests of portal-data.json's "loginAuthRequests":
 * - uc/auth/confirmList?authCode=&token=: what the site asks, as {success, data: {appName, head,
 *   title, logoUrl, tip, publicTip, privateTip, protocalUrl, privateProtectUrl}}; without a live
 *   session data is {needReLogin: true, reLoginTip}; an unknown code answers success false;
 * - uc/auth?authCode=&token=&agree=1&state=: the session's account grants the request, once:
 *   {success: true}; otherwise {success: false, errorDetail}.
 */
final class LoginAuthApi {

    private final PortalStore store;
    private final Map<String, String> granted = new HashMap<>();

    private LoginAuthApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        LoginAuthApi a = new LoginAuthApi(server.store);
        server.route("uc/auth/confirmList", a::confirmList);
        server.route("uc/auth", a::auth);
    }

    private JSONObject request(String authCode) {
        for (Object o : store.data.getJSONArray("loginAuthRequests")) {
            if (((JSONObject) o).getString("authCode").equals(authCode)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private Reply confirmList(Request r) {
        JSONObject request = request(r.param("authCode"));
        if (request == null) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", "授权码无效"));
        }
        if (store.sessionUser(r.param("token")) == null) {
            return AccountApi.ok(new JSONObject().fluentPut("needReLogin", true).fluentPut("reLoginTip", "请先登录后再授权"));
        }
        JSONObject data = new JSONObject(new HashMap<>(request));
        data.remove("authCode");
        data.put("logoUrl", PortalServer.baseUrl() + "/h5/logo/" + request.getString("authCode"));
        data.put("protocalUrl", PortalServer.baseUrl() + request.getString("protocalUrl"));
        data.put("privateProtectUrl", PortalServer.baseUrl() + request.getString("privateProtectUrl"));
        data.put("needReLogin", false);
        return AccountApi.ok(data);
    }

    private synchronized Reply auth(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String authCode = r.param("authCode");
        if (request(authCode) == null || !"1".equals(r.param("agree"))) {
            return AccountApi.fail(1, "授权码无效");
        }
        if (granted.containsKey(authCode)) {
            return AccountApi.fail(1, "该授权码已使用");
        }
        granted.put(authCode, u.id);
        return Reply.json(new JSONObject().fluentPut("success", true));
    }
}
