package server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The portal's bus-code authorisation (ZWBusCardAuthController, "zwfw" prefix), each call for the
 * signed-in user named by its accessToken:
 * - app_api/busCard/getAuthBizData: the bizData an Alipay authorisation starts with;
 * - app_api/busCard/getAccessToken: the user's bus-code token, empty until the user authorised;
 * - app_api/busCard/auth (authCode): exchanges an authorisation code for a token;
 * - app_api/busCard/unAuth: drops the token.
 * An unknown or expired accessToken answers success false.
 */
final class BusCardApi {

    private final PortalStore store;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BusCardApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        BusCardApi a = new BusCardApi(server.store);
        server.route("app_api/busCard/getAuthBizData", a::bizData);
        server.route("app_api/busCard/getAccessToken", a::accessToken);
        server.route("app_api/busCard/auth", a::auth);
        server.route("app_api/busCard/unAuth", a::unAuth);
    }

    private Reply bizData(Request r) {
        PortalStore.User u = store.sessionUser(r.param("accessToken"));
        if (u == null) {
            return notSignedIn();
        }
        return ok("biz_type=bus_code&scope=auth_bus_code&user_ref=" + u.id);
    }

    private Reply accessToken(Request r) {
        PortalStore.User u = store.sessionUser(r.param("accessToken"));
        if (u == null) {
            return notSignedIn();
        }
        return ok(token(u.id, tokens.get(u.id)));
    }

    private Reply auth(Request r) {
        PortalStore.User u = store.sessionUser(r.param("accessToken"));
        if (u == null) {
            return notSignedIn();
        }
        String code = r.param("authCode");
        if (code == null || code.isEmpty()) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("resultCode", 1)
                    .fluentPut("errorDetail", "授权码为空"));
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(u.id, token.toString());
        return ok(token(u.id, token.toString()));
    }

    private Reply unAuth(Request r) {
        PortalStore.User u = store.sessionUser(r.param("accessToken"));
        if (u == null) {
            return notSignedIn();
        }
        tokens.remove(u.id);
        return ok(null);
    }

    private static JSONObject token(String userId, String token) {
        return new JSONObject().fluentPut("accessToken", token == null ? "" : token)
                .fluentPut("userId", token == null ? "" : "bus-" + userId);
    }

    private static Reply ok(Object data) {
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("resultCode", 0)
                .fluentPut("data", data));
    }

    private static Reply notSignedIn() {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("resultCode", 401)
                .fluentPut("errorDetail", "未登录"));
    }
}
