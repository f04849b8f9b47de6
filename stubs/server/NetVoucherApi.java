package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * app_api/userCertification/policeCertifyResult: the live face picture of a police (CTID) check,
 * for the session of the body's token and a ticketId of getVerifyToken (RealNameApi). Two shapes:
 * - the network-ID voucher check (biz.user.netVoucherAuth, NetVoucherAuthBody {bizNo,
 *   netVoucherCode}): the person must hold a network ID card ("boundCards" sign "net"), whose
 *   voucher password ("voucherPwd") the app sends as its SHA-256 hex; a wrong one gets resultCode
 *   1902; a right one answers {name, idcard, loginName, mobile}.
 * - the police check's result (PoliceZertifyResultBody {idName, idCard}): accepted, nothing back.
 * No face picture or ticket gets resultCode 1; a token that is no session resultCode 3.
 */
final class NetVoucherApi {

    private final PortalStore store;

    private NetVoucherApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        server.route("app_api/userCertification/policeCertifyResult", new NetVoucherApi(server.store)::result);
    }

    private Reply result(Request r) throws Exception {
        PortalStore.User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        if (empty(r.param("picData")) || empty(r.param("ticketId"))) {
            return AccountApi.fail(1, "未获取到人脸照片");
        }
        if (r.param("netVoucherCode") == null) {
            return AccountApi.ok(null);
        }
        String voucher = null;
        synchronized (store) {
            for (Object o : store.data.getJSONArray("boundCards")) {
                JSONObject card = (JSONObject) o;
                if (card.getString("idnum").equals(u.idnum) && "net".equals(card.getString("card"))) {
                    voucher = card.getString("voucherPwd");
                }
            }
        }
        if (voucher == null || empty(r.param("bizNo"))) {
            return AccountApi.fail(1, "未开通网络身份证");
        }
        if (!sha256(voucher).equals(r.param("netVoucherCode"))) {
            return AccountApi.fail(1902, "网证口令错误");
        }
        return AccountApi.ok(new JSONObject().fluentPut("name", u.name).fluentPut("idcard", u.idnum)
                .fluentPut("loginName", u.loginname == null ? u.mobile : u.loginname).fluentPut("mobile", u.mobile));
    }

    private static String sha256(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
