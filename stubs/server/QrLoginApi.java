package server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The PC login by QR code (QrLoginActivity, after the scanner's ScanCodeResultHelper):
 * - sso/usp.do?action=qrlogin (the PC login page): without qrid it shows a new code
 *   {qrid, qrcode: "<portal>/sso/usp.do?action=qrlogin&qrid=..."}; with qrid it answers the code's
 *   state as the page polls it {qrid, status: "waiting" or "confirmed", loginname};
 * - app_api/user/qrLogin {token, qr} (PersonalAccountService.qrLogin): the signed-in person of the
 *   token confirms the scanned code; a code the page did not show, or one already used, gets
 *   resultCode 1, a token that is no session resultCode 3.
 */
final class QrLoginApi {

    private final PortalStore store;
    /** qrid to the id of the user who confirmed it ("" while it waits). */
    private final Map<String, String> codes = new HashMap<>();

    private QrLoginApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        QrLoginApi a = new QrLoginApi(server.store);
        server.route("sso/usp.do", a::page);
        server.route("app_api/user/qrLogin", a::confirm);
    }

    private Reply page(Request r) {
        if (!"qrlogin".equals(r.param("action"))) {
            return AccountApi.fail(1, "unknown action");
        }
        String qrid = r.param("qrid");
        synchronized (codes) {
            if (qrid == null) {
                qrid = UUID.randomUUID().toString().replace("-", "");
                codes.put(qrid, "");
                return Reply.json(new JSONObject().fluentPut("qrid", qrid)
                        .fluentPut("qrcode", PortalServer.baseUrl() + "/sso/usp.do?action=qrlogin&qrid=" + qrid));
            }
            String userId = codes.get(qrid);
            if (userId == null) {
                return AccountApi.fail(1, "二维码已失效");
            }
            User u = userId.isEmpty() ? null : store.user(userId);
            return Reply.json(new JSONObject().fluentPut("qrid", qrid)
                    .fluentPut("status", u == null ? "waiting" : "confirmed")
                    .fluentPut("loginname", u == null ? null : u.loginname));
        }
    }

    private Reply confirm(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String qr = r.param("qr");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[?&]qrid=([^&#]+)").matcher(qr == null ? "" : qr);
        String qrid = m.find() ? m.group(1) : null;
        synchronized (codes) {
            if (qrid == null || !"".equals(codes.get(qrid))) {
                return AccountApi.fail(1, "二维码已失效，请刷新后重试");
            }
            codes.put(qrid, u.id);
        }
        return AccountApi.ok(null);
    }
}
