package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Endpoints of the social-security card SDK (zjessc, "sdk/") and the medical payment SDK (zjmpay,
 * "sdk/" and "msc/"); answers are {success, code, message, body}:
 * - sdk/comm/validVesion {version, type}: against portal-data.json "sdkVersions" of the type
 *   (1 the card SDK, 2 the payment SDK): below "lowest" code -200, below "latest" -100 (an
 *   update is offered), else success.
 * - sdk/comm/sdkToken: decrypts personInfo (AES/CBC, key = the random-Param header + "191059")
 *   and opens a session for its idCard: body {token, ticket}.
 * - sdk/csb/validateSign: the person's social-security cards (portal-data.json "socialCards", by
 *   ID number: one per region that issued one), each with its sign ("sign-" and its number); a
 *   person who holds none gets type "1" (sign as given).
 * - main, indep/veriPassWord (the card SDK's pages, opened with the sign as their query): a plain
 *   page of the card of that sign (its holder, region and number), or that no card was found.
 * - sdk/csb/notifyOnResult: a sign result is recorded.
 * - sdk/comm/fingerprintPayment: type 1 opens, 2 closes fingerprint payment, 3 answers a payment
 *   token while it is open ("" while closed), 4 answers isOpen.
 * - msc/account/getAppPayCount: how many medical orders wait to be paid for the session's person
 *   (portal-data.json "medicalPay" "unpaidOrders", by ID number; none for anyone else).
 * Every call but the version check and the token needs the session token (header "token");
 * without a known one the answer is HTTP 401, which the SDKs read as an expired session.
 */
final class SocialCardApi {
    private final PortalStore store;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Set<String> fingerprintOpen = ConcurrentHashMap.newKeySet();
    private final JSONObject unpaidOrders;
    private final JSONObject sdkVersions;

    private SocialCardApi(PortalStore store) {
        this.store = store;
        sdkVersions = store.data.getJSONObject("sdkVersions");
        JSONObject pay = store.data.getJSONObject("medicalPay");
        unpaidOrders = pay == null ? new JSONObject() : pay.getJSONObject("unpaidOrders");
    }

    static void register(PortalServer server) {
        SocialCardApi a = new SocialCardApi(server.store);
        server.route("sdk/comm/validVesion", a::version);
        server.route("sdk/comm/sdkToken", a::token);
        server.route("sdk/csb/validateSign", r -> a.signedIn(r, a::cards));
        server.route("sdk/csb/notifyOnResult", r -> a.signedIn(r, id -> ok(null)));
        server.route("sdk/comm/fingerprintPayment", r -> a.signedIn(r, id -> a.fingerprint(r, id)));
        server.route("main", r -> a.cardPage(r, "电子社保卡"));
        server.route("indep/veriPassWord", r -> a.cardPage(r, "社保卡密码校验"));
        server.route("msc/account/getAppPayCount", r -> a.signedIn(r, id -> ok(a.unpaidOrders.getIntValue(id))));
    }

    private interface Session {
        Reply handle(String idCard) throws Exception;
    }

    private static Reply ok(Object body) {
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("code", "0")
                .fluentPut("message", "成功").fluentPut("body", body));
    }

    private static Reply fail(String code, String message) {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("code", code)
                .fluentPut("message", message));
    }

    private Reply version(Request r) {
        JSONObject range = sdkVersions.getJSONObject(String.valueOf(r.param("type")));
        String version = r.param("version");
        if (range == null || version == null) {
            return fail("-1", "参数错误");
        }
        if (compare(version, range.getString("lowest")) < 0) {
            return fail("-200", "当前版本已停用，请升级到" + range.getString("latest"));
        }
        return compare(version, range.getString("latest")) < 0
                ? fail("-100", "有新版本" + range.getString("latest") + "可用") : ok(null);
    }

    /** Dotted version numbers compared part by part. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private Reply signedIn(Request r, Session session) throws Exception {
        String idCard = r.header("token") == null ? null : sessions.get(r.header("token"));
        return idCard == null ? Reply.status(401, "no session") : session.handle(idCard);
    }

    private Reply token(Request r) {
        JSONObject person;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec((r.header("random-Param") + "191059").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("d22b0a851e014f7b".getBytes(StandardCharsets.UTF_8)));
            person = JSONObject.parseObject(new String(cipher.doFinal(Base64.getMimeDecoder().decode(r.param("personInfo"))),
                    StandardCharsets.UTF_8));
        } catch (Exception e) {
            return fail("-1", "身份信息无法解析");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, person.getString("idCard") == null ? "" : person.getString("idCard"));
        return ok(new JSONObject().fluentPut("token", token).fluentPut("ticket", "tk-" + token.substring(0, 8)));
    }

    private Reply cards(String idCard) {
        JSONArray list = new JSONArray();
        for (Object o : store.data.getJSONArray("socialCards")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("idnum").equalsIgnoreCase(idCard)) {
                list.add(new JSONObject().fluentPut("aab301", c.getString("region")).fluentPut("aab302", store.name("regions", c.getString("region")))
                        .fluentPut("aaz500", c.getString("cardNo")).fluentPut("aaz502", "1").fluentPut("code", "1")
                        .fluentPut("signInfo", "sign-" + c.getString("cardNo")));
            }
        }
        return ok(list.isEmpty() ? new JSONObject().fluentPut("type", "1") : new JSONObject().fluentPut("type", "0").fluentPut("list", list));
    }

    /** A card page of the SDK: the card whose sign the page was opened with, or none found. */
    private Reply cardPage(Request r, String title) {
        String body = "<p>未查询到您的社会保障卡</p>";
        for (Object o : store.data.getJSONArray("socialCards")) {
            JSONObject c = (JSONObject) o;
            if (("sign-" + c.getString("cardNo")).equals(r.rawQuery)) {
                PortalStore.User holder = store.findUserByIdnum(c.getString("idnum"));
                body = "<p>姓名：" + (holder == null ? "" : holder.name) + "</p><p>参保地：" + store.name("regions", c.getString("region"))
                        + "</p><p>社会保障卡号：" + c.getString("cardNo") + "</p>";
            }
        }
        Reply reply = new Reply();
        reply.contentType = "text/html;charset=UTF-8";
        reply.body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return reply;
    }

    private Reply fingerprint(Request r, String idCard) {
        String type = r.param("type");
        if ("1".equals(type)) {
            fingerprintOpen.add(idCard);
        } else if ("2".equals(type)) {
            fingerprintOpen.remove(idCard);
        } else if ("3".equals(type)) {
            return ok(new JSONObject().fluentPut("token", fingerprintOpen.contains(idCard) ? UUID.randomUUID().toString() : ""));
        }
        return ok(new JSONObject().fluentPut("isOpen", fingerprintOpen.contains(idCard) ? 1 : 0));
    }
}
