package server;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * The real-name checks of the user centre (part A, UserRepo's "zwfw/app_api/userCertification/"),
 * for the session of the body's token:
 * - getVerifyToken {token, name, idCard, ticketId, authenticationChannel}: starts a check of that
 *   name and ID number, or of the user's own when both are empty (a user who has none gets
 *   resultCode 1); an ID number of the wrong form gets resultCode 1. The channel "police" answers
 *   {ticketId}; the Alipay face channel answers {bizNo, url, ticketId}, bizNo being a face check
 *   of that ID number. A given ticketId is kept, else a new one is issued.
 */
final class RealNameApi {

    private final PortalStore store;
    private final String address;

    private RealNameApi(PortalStore store, String address) {
        this.store = store;
        this.address = address;
    }

    static void register(PortalServer server) {
        RealNameApi a = new RealNameApi(server.store, server.address);
        server.route("app_api/userCertification/getVerifyToken", a::verifyToken);
    }

    private Reply verifyToken(Request r) {
        PortalStore.User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String name = r.param("name");
        String idCard = r.param("idCard");
        if (empty(name) && empty(idCard)) {
            name = u.name;
            idCard = u.idnum;
        }
        if (empty(name) || empty(idCard)) {
            return AccountApi.fail(1, "请先完成实名认证");
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return AccountApi.fail(1, "身份证号码格式不正确");
        }
        String ticketId = empty(r.param("ticketId")) ? "T" + UUID.randomUUID().toString().replace("-", "") : r.param("ticketId");
        JSONObject data = new JSONObject().fluentPut("ticketId", ticketId);
        if (!"police".equals(r.param("authenticationChannel"))) {
            String bizNo = store.startFaceCheck(idCard);
            data.fluentPut("bizNo", bizNo).fluentPut("url", "http://" + address + "/h5/zmcert/" + bizNo);
        }
        return AccountApi.ok(data);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
