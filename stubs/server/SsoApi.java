package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The single sign-on endpoints the H5 container's SSO extension calls
 * (com.alibaba.jupiter.extension.sso: SsoConfigApi, SsoLoginApi), on the services of
 * portal-data.json's "ssoServices" (each a page path on this server, or a whole address for a
 * service the app's SSOHelper sorts by its address (legal person, civil servant), which no test
 * loads; the ticket parameter its pages check and the account level it needs):
 * - uc/sso/confignation: {success, data: [{urlPrefix, checkParamKey, params: {servicecode}}]};
 * - uc/auth2?gotoUrl=&servicecode=: for the session in guc-gsid, a fresh ticket appended to
 *   gotoUrl as {success, data: {authFlag: true, redirectUrl}}; authFlag false when the account's
 *   level is below the service's; resultCode 3 when there is no live session, 1 for an unknown
 *   service or a gotoUrl outside it;
 * - uc/verify/third/check (AuthCheckApi, the authorisation screen's default check): the ways the
 *   account of the session in guc-gsid can confirm it is its holder, as {success, data:
 *   [{loginType, accountLabel, bizKey}]}: faceLogin (with its ID number and a face-login key) for
 *   a real-named account, accountLogin always; resultCode 3 without a live session;
 * - sso/mobile.do?action=oauth&servicecode= (the main screen's consult tab): a redirect to the
 *   service's page, which the SSO extension then signs on.
 */
final class SsoApi {

    private final PortalStore store;
    private final SecureRandom random = new SecureRandom();

    private SsoApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        SsoApi a = new SsoApi(server.store);
        server.route("uc/sso/confignation", a::config);
        server.route("uc/auth2", a::auth);
        server.route("uc/verify/third/check", a::verifyTypes);
        server.route("sso/mobile.do", a::mobile);
    }

    /** The service of that code in "ssoServices", null when none. */
    private JSONObject service(String code) {
        for (Object o : store.data.getJSONArray("ssoServices")) {
            if (((JSONObject) o).getString("servicecode").equals(code)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The web SSO entry (the consult tab's page): action oauth sends the browser on to the service's page. */
    private Reply mobile(Request r) {
        JSONObject service = service(r.param("servicecode"));
        if (!"oauth".equals(r.param("action")) || service == null) {
            return Reply.status(404, "该服务未接入单点登录");
        }
        Reply reply = Reply.json("");
        reply.status = 302;
        reply.headers.put("Location", address(service));
        return reply;
    }

    private Reply config(Request r) {
        JSONArray list = new JSONArray();
        for (Object o : store.data.getJSONArray("ssoServices")) {
            JSONObject s = (JSONObject) o;
            list.add(new JSONObject().fluentPut("urlPrefix", address(s))
                    .fluentPut("checkParamKey", s.getString("checkParamKey"))
                    .fluentPut("params", new JSONObject().fluentPut("servicecode", s.getString("servicecode"))));
        }
        return AccountApi.ok(list);
    }

    private static String address(JSONObject service) {
        String path = service.getString("path");
        return path.startsWith("http") ? path : PortalServer.baseUrl() + path;
    }

    private Reply auth(Request r) {
        User u = store.sessionUser(r.header("guc-gsid"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        JSONObject service = service(r.param("servicecode"));
        String gotoUrl = r.param("gotoUrl");
        if (service == null || gotoUrl == null || !gotoUrl.startsWith(address(service))) {
            return AccountApi.fail(1, "该服务未接入单点登录");
        }
        if (u.authLevel < service.getIntValue("authLevel")) {
            return AccountApi.ok(new JSONObject().fluentPut("authFlag", false));
        }
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder ticket = new StringBuilder("ST-");
        for (byte x : b) {
            ticket.append(String.format("%02x", x));
        }
        String redirect = gotoUrl + (gotoUrl.contains("?") ? "&" : "?") + service.getString("checkParamKey") + "=" + ticket;
        return AccountApi.ok(new JSONObject().fluentPut("authFlag", true).fluentPut("redirectUrl", redirect));
    }

    private Reply verifyTypes(Request r) {
        User u = store.sessionUser(r.header("guc-gsid"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        JSONArray types = new JSONArray();
        if (u.idnum != null && !u.idnum.isEmpty()) {
            types.add(new JSONObject().fluentPut("loginType", "faceLogin").fluentPut("accountLabel", u.idnum)
                    .fluentPut("bizKey", store.faceKey(u.idnum)));
        }
        types.add(new JSONObject().fluentPut("loginType", "accountLogin").fluentPut("accountLabel", u.loginname));
        return AccountApi.ok(types);
    }
}
