package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * What follows a face or Alipay check of a person (AccountAuthService, app_api/user/...).
 * A face check is the Alipay verification of a bizNo that the server started for an ID number
 * (PortalStore.startFaceCheck) and the app reports as passed; an Alipay authorisation is the auth
 * code the Alipay SDK handed the app (the real server reads the Alipay account's verified identity
 * with it; here it stands for the person's own).
 * - kxAuthForLevel {token, idCard, idName, picData}: the police (CTID) check of a live face picture
 *   against the ID number raises the signed-in person to level 3 (binding that identity to a
 *   person who has none); a number or name not the person's own gets resultCode 1, one another
 *   account holds the 1901 answer (RealNameApi).
 * - saveUserAlipayByAuthCode {token, authCode}: level 3 for a person with a verified identity.
 * - deviceLoginZMInit/v1 {name, idCard, ticketId} and deviceLoginZMValid {bizNo, ticket}: the face
 *   way of the new-device check (DeviceCheckApi): a passed check of the account's own identity
 *   makes the checked phone a trusted one.
 * - user/rebindmobileSendcode {mobilephone, token} sends an SMS code to a phone no account holds
 *   (outbox: /_stub/sms); userFacePass/addUserInfo {token, mobilephone, code, password}: the account
 *   a first face login opened (AccountApi.faceLogin) takes that phone and a password (6 to 20
 *   characters).
 * A token that is no session gets resultCode 3.
 */
final class FaceCheckApi {

    private final PortalStore store;

    private FaceCheckApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        FaceCheckApi a = new FaceCheckApi(server.store);
        server.route("app_api/user/kxAuthForLevel", a::policeFace);
        server.route("app_api/user/saveUserAlipayByAuthCode", a::alipay);
        server.route("app_api/user/deviceLoginZMInit/v1", a::deviceZmInit);
        server.route("app_api/user/deviceLoginZMValid", a::deviceZmValid);
        server.route("app_api/user/rebindmobileSendcode", a::phoneCode);
        server.route("app_api/userFacePass/addUserInfo", a::addUserInfo);
    }

    private Reply policeFace(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        if (empty(r.param("picData"))) {
            return AccountApi.fail(1, "未获取到人脸照片");
        }
        return raise(u, r.param("idCard"), r.param("idName"), "face");
    }

    private Reply alipay(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        if (empty(r.param("authCode"))) {
            return AccountApi.fail(1, "支付宝授权失败");
        }
        return raise(u, u.idnum, u.name, "alipay");
    }

    /**
     * Level 3, reached that way, when the identity is the person's own; a face check of a person
     * who has none binds the checked one.
     */
    private Reply raise(User u, String idCard, String name, String way) {
        if (empty(idCard) || empty(name)) {
            return AccountApi.fail(1, "请先完成实名认证");
        }
        User holder = store.findUserByIdnum(idCard);
        if (holder != null && holder != u) {
            return RealNameApi.heldBy(store, holder);
        }
        if (empty(u.idnum) && !"alipay".equals(way)) {
            store.bindIdentity(u, idCard.toUpperCase(), name); // a person without one: the checked identity
        }
        if (!idCard.equalsIgnoreCase(u.idnum) || !name.equals(u.name)) {
            return AccountApi.fail(1, "身份信息与账号不一致");
        }
        synchronized (store) {
            u.authLevel = 3;
            u.authWays.add(way);
        }
        return AccountApi.ok(null);
    }

    private Reply deviceZmInit(Request r) {
        User u = store.findUserByDeviceTicket(r.param("ticketId"));
        if (u == null) {
            return AccountApi.fail(1, "验证已失效，请重新登录");
        }
        if (!u.idnum.equalsIgnoreCase(String.valueOf(r.param("idCard"))) || !u.name.equals(r.param("name"))) {
            return AccountApi.fail(1, "身份信息与账号不一致");
        }
        String bizNo = store.startFaceCheck(u.idnum);
        // merchantid: the portal's Zhima merchant, which the middle generation's LoginAuthActivity hands the SDK
        return AccountApi.ok(new JSONObject().fluentPut("bizno", bizNo).fluentPut("merchantid", "portal-zm-merchant")
                .fluentPut("url", PortalServer.baseUrl() + "/h5/face?bizNo=" + bizNo));
    }

    private Reply deviceZmValid(Request r) {
        User u = store.findUserByDeviceTicket(r.param("ticket"));
        if (u == null) {
            return AccountApi.fail(1, "验证已失效，请重新登录");
        }
        if (!store.takeFaceCheck(r.param("bizNo"), u.idnum)) {
            return AccountApi.fail(1, "人脸识别未通过");
        }
        synchronized (u) {
            u.trustedDevices.add(u.checkedDevice);
            u.deviceTicket = null;
            u.checkedDevice = null;
        }
        return AccountApi.ok(null);
    }

    private Reply phoneCode(Request r) {
        if (store.sessionUser(r.param("token")) == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String phone = r.param("mobilephone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return AccountApi.fail(1, "手机号格式不正确");
        }
        if (store.findUser(phone) != null) {
            return AccountApi.fail(30, "该手机号已注册");
        }
        store.sendSmsCode(phone, "bindPhone");
        return AccountApi.ok(null);
    }

    private Reply addUserInfo(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String phone = r.param("mobilephone");
        if (!store.checkSmsCode(phone, "bindPhone", r.param("code"), true)) {
            return AccountApi.fail(1, "验证码错误或已过期");
        }
        String password = r.param("password");
        if (password == null || password.length() < 6 || password.length() > 20) {
            return AccountApi.fail(1, "请输入6-20位长度密码");
        }
        synchronized (store) {
            u.mobile = phone;
            u.loginname = phone;
        }
        store.setPassword(u, password);
        return AccountApi.ok(null);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
