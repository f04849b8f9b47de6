package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * The legal-person certificate SDK's services (com.alnerel.eztcertsdk; portal-data.json "eztCert":
 * the SDK's app id and secret, and the certificates the service knows). Answers are
 * {success, msg, data}. Calls signed with hashdata = MD5(appid + time + secret) (lower-case hex)
 * are refused when the signature or the app id is wrong.
 * - linksgood/api/user/is_llian_user_new: the account link of the user in "info" (by ID number
 *   and name): {accountId, userUniqueId}; an unknown person gets {} (the SDK then fails its init).
 * - certservice/api/common/login: the SDK may run apiMethod.
 * - certservice/app/api/getCertValidity: for each serial in certSns {certSn, isValid, ...}; a
 *   serial the service has not issued is not valid.
 */
final class CertApi {
    private final PortalStore store;
    private final JSONObject conf;

    private CertApi(PortalStore store) {
        this.store = store;
        this.conf = store.data.getJSONObject("eztCert");
    }

    static void register(PortalServer server) {
        CertApi a = new CertApi(server.store);
        server.route("linksgood/api/user/is_llian_user_new", r -> a.signed(r, a::linkedUser));
        server.route("certservice/api/common/login", r -> a.signed(r, x -> ok("已授权", null)));
        server.route("certservice/app/api/getCertValidity", a::validity);
    }

    private interface Handler {
        Reply handle(Request r) throws Exception;
    }

    private static Reply ok(String msg, Object data) {
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("msg", msg).fluentPut("data", data));
    }

    private static Reply fail(String msg) {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("msg", msg));
    }

    private Reply signed(Request r, Handler h) throws Exception {
        String appid = r.param("appid");
        String time = r.param("time");
        if (!conf.getString("appId").equals(appid) || time == null) {
            return fail("应用未授权");
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest((appid + time + conf.getString("appSecret")).getBytes(StandardCharsets.UTF_8));
        String expected = String.format("%032x", new BigInteger(1, md5));
        return expected.equals(r.param("hashdata")) ? h.handle(r) : fail("签名校验失败");
    }

    private Reply linkedUser(Request r) {
        JSONObject info = r.params.getJSONObject("info");
        PortalStore.User u = info == null ? null : store.findUserByIdnum(info.getString("idNum"));
        if (u == null || !u.name.equals(info.getString("name"))) {
            return ok("未关联", new JSONObject());
        }
        return ok("成功", new JSONObject().fluentPut("accountId", "LL" + u.id).fluentPut("userUniqueId", "U" + u.idnum.hashCode()));
    }

    private Reply validity(Request r) {
        JSONArray sns = r.params.getJSONArray("certSns");
        if (sns == null) {
            return fail("缺少证书序列号");
        }
        JSONObject known = conf.getJSONObject("certs");
        JSONArray list = new JSONArray();
        for (Object sn : sns) {
            JSONObject cert = known.getJSONObject(String.valueOf(sn));
            list.add(new JSONObject().fluentPut("certSn", sn).fluentPut("isValid", String.valueOf(cert != null))
                    .fluentPut("operation", cert == null ? null : cert.getString("operation"))
                    .fluentPut("reason", cert == null ? "证书不存在" : null));
        }
        return ok("成功", list);
    }
}
