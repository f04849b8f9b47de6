package server;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Sign-in by an SMS code (PersonalAccountService's "zwfw/app_api/userFacePass/isvApiBoxing/"),
 * as the SMS-code screen of the login (ZWLoginByPhoneFragmentV3) calls it:
 * - sendsmscode {mobilephone}: a code to that phone (read by the tests from the SMS outbox);
 * - authByCode {mobilephone, code}: that code, or the one the registration sent the phone, checked
 *   and used once; a phone no account holds becomes a new account (level 1, no password yet), as
 *   the screen registers and signs in with this one call; answers {uuid: the session's token}. A
 *   wrong or used code gets resultCode 1.
 * And sign-in by a face check (the login screen's face way, FaceLoginTmpActivity):
 * - authByAliInit {loginname, idtype}: for the account of that login name (an ID number with idtype
 *   1, else a phone or login name) a face check of its ID number {bizno, authurl, result "1"};
 *   an unknown account gets an empty bizno (result "0"), which the screen takes as "not registered";
 * - authByAli {bizno}: the check reported passed signs its account in {uuid, noMobile: "1" for an
 *   account without a phone, which the app then completes}; any other bizno gets resultCode 1.
 */
final class CodeLoginApi {

    private final PortalStore store;

    private CodeLoginApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        CodeLoginApi a = new CodeLoginApi(server.store);
        server.route("app_api/userFacePass/isvApiBoxing/sendsmscode", a::sendCode);
        server.route("app_api/userFacePass/isvApiBoxing/authByCode", a::authByCode);
        server.route("app_api/userFacePass/isvApiBoxing/authByAliInit", a::faceInit);
        server.route("app_api/userFacePass/isvApiBoxing/authByAli", a::faceLogin);
    }

    private Reply sendCode(Request r) {
        String phone = r.param("mobilephone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return AccountApi.fail(1, "手机号格式不正确");
        }
        store.sendSmsCode(phone, "smsLogin");
        return AccountApi.ok(null);
    }

    private Reply authByCode(Request r) {
        String phone = r.param("mobilephone");
        String code = r.param("code");
        if (!store.checkSmsCode(phone, "smsLogin", code, true) && !store.checkSmsCode(phone, "register", code, true)) {
            return AccountApi.fail(1, "验证码错误或已过期");
        }
        PortalStore.User u = store.findUser(phone);
        if (u == null) {
            u = store.register(phone, UUID.randomUUID().toString());
        }
        return AccountApi.ok(new JSONObject().fluentPut("uuid", store.openSession(u)));
    }

    private Reply faceInit(Request r) {
        String name = r.param("loginname");
        PortalStore.User u = "1".equals(r.param("idtype")) ? store.findUserByIdnum(name) : store.findUser(name);
        if (u == null || u.idnum.isEmpty()) {
            return AccountApi.ok(new JSONObject().fluentPut("bizno", "").fluentPut("result", "0"));
        }
        String bizNo = store.startFaceCheck(u.idnum);
        return AccountApi.ok(new JSONObject().fluentPut("bizno", bizNo).fluentPut("result", "1")
                .fluentPut("authurl", PortalServer.baseUrl() + "/h5/face?bizNo=" + bizNo));
    }

    private Reply faceLogin(Request r) {
        String certNo = store.takeFaceCheck(r.param("bizno"));
        PortalStore.User u = certNo == null ? null : store.findUserByIdnum(certNo);
        if (u == null) {
            return AccountApi.fail(1, "人脸识别登录失败");
        }
        return AccountApi.ok(new JSONObject().fluentPut("uuid", store.openSession(u))
                .fluentPut("noMobile", u.mobile == null || u.mobile.isEmpty() ? "1" : "0"));
    }
}
