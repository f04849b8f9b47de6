package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Binding a network ID card to a person's certificates (the older card pages' bind,
 * zjzwfw CardRemoteDataSource), for the user of the "token" header (no session: resultCode 3):
 * - app_api/card/getAvailableData {cardSign "net", ticketId of the person's own passed face check}:
 *   the card the police hold for the person's identity, {licenseId, userNameDis, dataIdDis}; a
 *   person without an identity, or one who holds the card already, gets {message} instead.
 * - app_api/card/bindCardInfo {cardSign, licenseId, portraitBinary, bizType, netVoucherCode}: with
 *   a live face picture the card of that licenseId is bound ("boundCards"); bizType "2" (a card
 *   opened at a terminal) also needs its voucher password. Anything else gets resultCode 1.
 */
final class NetIdBindApi {

    private final PortalStore store;

    private NetIdBindApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        NetIdBindApi a = new NetIdBindApi(server.store);
        server.route("app_api/card/getAvailableData", a::available);
        server.route("app_api/card/bindCardInfo", a::bind);
    }

    private Reply available(Request r) {
        PortalStore.User u = store.sessionUser(r.header("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        if (!"net".equals(r.param("cardSign")) || empty(r.param("ticketId"))) {
            return AccountApi.fail(1, "请先完成本人认证");
        }
        if (empty(u.idnum) || empty(u.name)) {
            return AccountApi.ok(new JSONObject().fluentPut("message", "暂未获取到您的相关信息"));
        }
        if (held(u)) {
            return AccountApi.ok(new JSONObject().fluentPut("message", "您已绑定网络身份证"));
        }
        return AccountApi.ok(new JSONObject().fluentPut("licenseId", licenseId(u))
                .fluentPut("userNameDis", "*" + u.name.substring(1))
                .fluentPut("dataIdDis", u.idnum.substring(0, 4) + "**********" + u.idnum.substring(14)));
    }

    private Reply bind(Request r) {
        PortalStore.User u = store.sessionUser(r.header("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        if (empty(r.param("portraitBinary"))) {
            return AccountApi.fail(1, "未获取到人脸照片");
        }
        if (empty(u.idnum) || !licenseId(u).equals(r.param("licenseId")) || held(u)) {
            return AccountApi.fail(1, "网证信息不一致");
        }
        if ("2".equals(r.param("bizType")) && empty(r.param("netVoucherCode"))) {
            return AccountApi.fail(1, "请输入网证口令");
        }
        synchronized (store) {
            store.data.getJSONArray("boundCards").add(new JSONObject().fluentPut("idnum", u.idnum).fluentPut("card", "net")
                    .fluentPut("licenseId", licenseId(u)).fluentPut("idCardStart", "20240101").fluentPut("idCardEnd", "20440101"));
        }
        return AccountApi.ok(null);
    }

    private boolean held(PortalStore.User u) {
        synchronized (store) {
            for (Object o : store.data.getJSONArray("boundCards")) {
                JSONObject card = (JSONObject) o;
                if (card.getString("idnum").equals(u.idnum) && "net".equals(card.getString("card"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String licenseId(PortalStore.User u) {
        return "NET-" + u.idnum.substring(0, 6) + "-" + u.idnum.substring(14);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
