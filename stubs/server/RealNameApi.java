package server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The real-name checks of the user centre (UserRepo's "zwfw/app_api/userCertification/"),
 * for the session of the body's token:
 * - getVerifyToken {token, name, idCard, ticketId, authenticationChannel}: starts a check of that
 *   name and ID number, or of the user's own when both are empty (a user who has none gets
 *   resultCode 1); an ID number of the wrong form gets resultCode 1. The channel "police" answers
 *   {ticketId}; the Alipay face channel answers {bizNo, url, ticketId}, bizNo being a face check
 *   of that ID number. A given ticketId is kept, else a new one is issued. Without a session, only
 *   the channel "police" with a name and ID number is taken (a page's check of a named person, the
 *   JS-API kexinAuthentication): its ticket belongs to no user.
 * - zmAlipayFaceSdkCertifyResult {token, bizNo, ticketId, username, idnum}: that face check reported
 *   passed by the client (the DD container's biz.user.realAuthentication): its bizNo taken once.
 * - user/saveUserCardNum {token, username, cardType, cardNum, ...} (AccountAuthService.primaryAuth,
 *   the ID-document form): the user's name and document number stored, the account raised to level
 *   2; an ID card ("1") number of the wrong form gets resultCode 1; a number another account holds
 *   gets resultCode 1901 with that account (name, login name, number, masked phone and a recovery
 *   serial number) as JSON in errorDetail.
 * - policeCertifyResult {token, ticketId, idName, idCard, picData, reqType; bizNo, netVoucherCode for
 *   the network voucher}: the live face picture of the police check of a ticket getVerifyToken
 *   issued to this user, or to no user without a session (the police compare it; here the picture is taken as it comes, the
 *   liveness check having passed on the phone), kept with the ticket; an ID number other than the
 *   ticket's, an unknown ticket or no picture gets resultCode 1. With a bizNo (the DD page's
 *   network-voucher check) it answers the checked identity {name, idcard, loginName, mobile}; a
 *   netVoucherCode given (the Jupiter page's check, NetVoucherPwdInputActivity) must be the
 *   SHA-256 hex of the voucher password of the user's network ID card ("boundCards" sign "net",
 *   "voucherPwd"): a wrong one gets resultCode 1902, a user without one resultCode 1.
 * - queryAliPayFaceImg {ticketId}: the face picture of that ticket's passed check (base64); a
 *   ticket with none (unknown, unchecked, or an Alipay check, whose picture stays with Alipay)
 *   gets resultCode 1.
 */
final class RealNameApi {

    private final PortalStore store;
    private final String address;

    /** A ticket getVerifyToken issued: whose, for which identity, and the picture of its check. */
    private static final class Ticket {
        final PortalStore.User user;
        final String name;
        final String idCard;
        String picture;

        Ticket(PortalStore.User user, String name, String idCard) {
            this.user = user;
            this.name = name;
            this.idCard = idCard;
        }
    }

    private final Map<String, Ticket> tickets = new HashMap<>();

    private RealNameApi(PortalStore store, String address) {
        this.store = store;
        this.address = address;
    }

    static void register(PortalServer server) {
        RealNameApi a = new RealNameApi(server.store, server.address);
        server.route("app_api/userCertification/getVerifyToken", a::verifyToken);
        server.route("app_api/user/saveUserCardNum", a::saveCardNum);
        server.route("app_api/userCertification/zmAlipayFaceSdkCertifyResult", a::faceResult);
        server.route("app_api/userCertification/policeCertifyResult", a::policeResult);
        server.route("app_api/userCertification/queryAliPayFaceImg", a::faceImage);
    }

    private Reply saveCardNum(Request r) {
        PortalStore.User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String name = r.param("username");
        String number = r.param("cardNum");
        if (empty(name) || empty(number)) {
            return AccountApi.fail(1, "请输入完整信息");
        }
        if ("1".equals(r.param("cardType")) && !number.matches("\\d{17}[\\dXx]")) {
            return AccountApi.fail(1, "身份证号码格式不正确");
        }
        PortalStore.User holder = store.findUserByIdnum(number);
        if (holder != null && holder != u) {
            return heldBy(store, holder);
        }
        store.bindIdentity(u, number, name);
        return AccountApi.ok(null);
    }

    /**
     * The answer to an ID number another account holds: resultCode 1901 with that account (name,
     * login name, number, masked phone and the serial number of its recovery) as JSON in errorDetail.
     */
    static Reply heldBy(PortalStore store, PortalStore.User holder) {
        String mobile = holder.mobile == null ? "" : holder.mobile.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
        return AccountApi.fail(1901, new JSONObject().fluentPut("username", holder.name)
                .fluentPut("loginname", holder.loginname).fluentPut("idcard", holder.idnum).fluentPut("mobilephone", mobile)
                .fluentPut("serialnum", store.openRecovery(holder)).toJSONString());
    }

    /**
     * userCertification/zmAlipayFaceSdkCertifyResult {token, bizNo, ticketId, username, idnum}: the
     * client's report of a passed Alipay face check: a bizNo that getVerifyToken issued for that ID
     * number (for the session user's own when none is given) is taken, once; any other gets
     * resultCode 1.
     */
    private Reply faceResult(Request r) {
        PortalStore.User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String idnum = empty(r.param("idnum")) ? u.idnum : r.param("idnum");
        return store.takeFaceCheck(r.param("bizNo"), idnum) ? AccountApi.ok(null) : AccountApi.fail(1, "认证失败");
    }

    private synchronized Reply policeResult(Request r) throws Exception {
        PortalStore.User u = store.sessionUser(r.param("token"));
        Ticket t = r.param("ticketId") == null ? null : tickets.get(r.param("ticketId"));
        if (u == null && (t == null || t.user != null)) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        if (t == null || t.user != u || (!empty(r.param("idCard")) && !t.idCard.equalsIgnoreCase(r.param("idCard")))) {
            return AccountApi.fail(1, "认证信息已失效，请重新认证");
        }
        if (empty(r.param("picData"))) {
            return AccountApi.fail(1, "未获取到人脸照片");
        }
        t.picture = r.param("picData");
        if (empty(r.param("bizNo")) || u == null) {
            return AccountApi.ok(null);
        }
        if (!empty(r.param("netVoucherCode"))) {
            String voucher = voucherPassword(u);
            if (voucher == null) {
                return AccountApi.fail(1, "未开通网络身份证");
            }
            if (!voucher.equals(r.param("netVoucherCode"))) {
                return AccountApi.fail(1902, "网证口令错误");
            }
        }
        return AccountApi.ok(new JSONObject().fluentPut("name", t.name).fluentPut("idcard", t.idCard)
                .fluentPut("loginName", u.loginname).fluentPut("mobile", u.mobile));
    }

    /** The SHA-256 hex (as the app sends it) of the voucher password of the user's network ID card ("boundCards" sign "net"), or null. */
    private String voucherPassword(PortalStore.User u) throws Exception {
        synchronized (store) {
            for (Object o : store.data.getJSONArray("boundCards")) {
                JSONObject card = (JSONObject) o;
                if (card.getString("idnum").equals(u.idnum) && "net".equals(card.getString("card")) && card.getString("voucherPwd") != null) {
                    StringBuilder hex = new StringBuilder();
                    for (byte b : java.security.MessageDigest.getInstance("SHA-256")
                            .digest(card.getString("voucherPwd").getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                        hex.append(String.format("%02x", b));
                    }
                    return hex.toString();
                }
            }
        }
        return null;
    }

    private synchronized Reply faceImage(Request r) {
        Ticket t = r.param("ticketId") == null ? null : tickets.get(r.param("ticketId"));
        return t == null || t.picture == null ? AccountApi.fail(1, "未查询到人脸照片") : AccountApi.ok(t.picture);
    }

    private synchronized Reply verifyToken(Request r) {
        PortalStore.User u = store.sessionUser(r.param("token"));
        // a page's police check of a named person (the JS-API kexinAuthentication) comes without a session
        boolean named = "police".equals(r.param("authenticationChannel")) && !empty(r.param("name")) && !empty(r.param("idCard"));
        if (u == null && !named) {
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
        tickets.put(ticketId, new Ticket(u, name, idCard));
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
