package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Taking back a phone another account holds (RegisterFailedActivity,
 * GetBackMobileSendMsgCodeActivity, IdentityAuthenticationActivity and ResetRegisterPasswordActivity,
 * PersonalAccountService app_api/user/getmobile...), each step handing out the number of the next:
 * - getmobileVali {mobilephone}: the account holding the phone (login name, masked name and ID
 *   number, level) with the serial number of the taking-back and setupnum1;
 * - getmobileSendmsgcode {serialnum}: an SMS code to that phone (outbox: /_stub/sms);
 * - getmobileValicode {serialnum, setupnum1, code}: the right code gives {setupnum2};
 * - getmobileValiidnum {serialnum, setupnum2, username, idnum, ...}: the person's own identity gives
 *   setupnum3 as data; the identity of the account holding the phone gets resultCode 34 (that
 *   person should sign in instead), one another account holds resultCode 1;
 * - getmobileSave2 {serialnum, setupnum3, password, username, idnum}: a new account of that phone,
 *   identity and password; the account that held the phone gives it up.
 * An unknown phone or serial number, a step not passed or a wrong code gets resultCode 1.
 */
final class RetrievePhoneApi {

    private static final String ACTION = "retrievePhone";

    private final PortalStore store;

    private RetrievePhoneApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        RetrievePhoneApi a = new RetrievePhoneApi(server.store);
        server.route("app_api/user/getmobileVali", a::holder);
        server.route("app_api/user/getmobileSendmsgcode", a::sendCode);
        server.route("app_api/user/getmobileValicode", a::checkCode);
        server.route("app_api/user/getmobileValiidnum", a::identity);
        server.route("app_api/user/getmobileSave2", a::save);
    }

    private Reply holder(Request r) {
        User u = store.findUser(r.param("mobilephone"));
        if (u == null || u.mobile == null) {
            return AccountApi.fail(1, "该手机号未注册");
        }
        String serial = store.openRecovery(u);
        return AccountApi.ok(new JSONObject().fluentPut("serialnum", serial)
                .fluentPut("setupnum1", store.passRecoveryStep(serial, 1))
                .fluentPut("loginname", u.loginname).fluentPut("mobilephone", u.mobile)
                .fluentPut("username", u.name.isEmpty() ? "" : "*" + u.name.substring(1))
                .fluentPut("idcard", u.idnum.isEmpty() ? "" : u.idnum.substring(0, 4) + "**********" + u.idnum.substring(14))
                .fluentPut("authlevel", String.valueOf(u.authLevel)).fluentPut("regtype", "2")
                .fluentPut("isbindemail", "0").fluentPut("email", ""));
    }

    private Reply sendCode(Request r) {
        User u = store.recovery(r.param("serialnum"));
        if (u == null || u.mobile == null) {
            return AccountApi.fail(1, "取回流程已失效，请重新开始");
        }
        store.sendSmsCode(u.mobile, ACTION);
        return AccountApi.ok(null);
    }

    private Reply checkCode(Request r) {
        String serial = r.param("serialnum");
        User u = store.recovery(serial);
        if (u == null || !store.recoveryStepPassed(serial, 1, r.param("setupnum1"))
                || !store.checkSmsCode(u.mobile, ACTION, r.param("code"), true)) {
            return AccountApi.fail(1, "验证码错误或已过期");
        }
        return AccountApi.ok(new JSONObject().fluentPut("setupnum2", store.passRecoveryStep(serial, 2)));
    }

    private Reply identity(Request r) {
        String serial = r.param("serialnum");
        User u = store.recovery(serial);
        String idnum = r.param("idnum");
        if (u == null || !store.recoveryStepPassed(serial, 2, r.param("setupnum2"))) {
            return AccountApi.fail(1, "请先验证手机号");
        }
        if (idnum == null || idnum.isEmpty() || r.param("username") == null || r.param("username").isEmpty()) {
            return AccountApi.fail(1, "请输入姓名和身份证号");
        }
        if (idnum.equalsIgnoreCase(u.idnum)) {
            return AccountApi.fail(34, "身份信息与该手机号原有账号相同");
        }
        if (store.findUserByIdnum(idnum) != null) {
            return AccountApi.fail(1, "该身份证号已注册");
        }
        return AccountApi.ok(store.passRecoveryStep(serial, 3));
    }

    private Reply save(Request r) {
        String serial = r.param("serialnum");
        User held = store.recovery(serial);
        String password = r.param("password");
        if (held == null || held.mobile == null || !store.recoveryStepPassed(serial, 3, r.param("setupnum3"))) {
            return AccountApi.fail(1, "请先验证身份");
        }
        if (password == null || password.length() < 6 || password.length() > 20) {
            return AccountApi.fail(1, "请输入6-20位长度密码");
        }
        synchronized (store) {
            String phone = held.mobile;
            if (phone.equals(held.loginname)) {
                held.loginname = held.idnum.isEmpty() ? "user" + held.id : held.idnum;
            }
            held.mobile = null;
            User u = store.register(phone, password);
            store.bindIdentity(u, r.param("idnum").toUpperCase(), r.param("username"));
        }
        return AccountApi.ok(null);
    }
}
