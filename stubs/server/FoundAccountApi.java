package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The recovery of an account whose ID number another user met (FoundAccountActivity,
 * app_api/user/retrieveAccount...). The recovery's serial number comes with the 1901 answer
 * (RealNameApi.heldBy); each step passed hands out the number the next step shows:
 * - retrieveAccountZMInit/v2 {serialnum}: a face check of the held account's ID number {bizno, url};
 *   retrieveAccountZMValid/v2 {bizno, serialnum}: the check passed gives {setupnum1};
 * - retrieveAccountAlipay {authCode, serialnum}: an Alipay authorisation (AuthTask's auth code, for
 *   the person's own identity) gives setupnum1 as data;
 * - retrieveAccountSetPass {serialnum, setupnum1, password, passwordConfirm}: the held account's new
 *   password (6 to 20 characters, both the same) gives setupnum2 as data;
 * - retrieveAccountChangePhone {token, serialnum, setupnum2, isedit}: "1" moves the phone of the
 *   signed-in account (the one that met the number) to the held account and closes that account;
 *   "0" leaves the phones as they are.
 * An unknown serial number or a step not passed gets resultCode 1.
 */
final class FoundAccountApi {

    private final PortalStore store;

    private FoundAccountApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        FoundAccountApi a = new FoundAccountApi(server.store);
        server.route("app_api/user/retrieveAccountZMInit/v2", a::zmInit);
        server.route("app_api/user/retrieveAccountZMValid/v2", a::zmValid);
        server.route("app_api/user/retrieveAccountAlipay", a::alipay);
        server.route("app_api/user/retrieveAccountSetPass", a::setPass);
        server.route("app_api/user/retrieveAccountChangePhone", a::changePhone);
    }

    private Reply zmInit(Request r) {
        User held = store.recovery(r.param("serialnum"));
        if (held == null) {
            return AccountApi.fail(1, "找回流程已失效，请重新开始");
        }
        String bizNo = store.startFaceCheck(held.idnum);
        return AccountApi.ok(new JSONObject().fluentPut("bizno", bizNo)
                .fluentPut("url", PortalServer.baseUrl() + "/h5/face?bizNo=" + bizNo));
    }

    private Reply zmValid(Request r) {
        String serial = r.param("serialnum");
        User held = store.recovery(serial);
        if (held == null || !store.takeFaceCheck(r.param("bizno"), held.idnum)) {
            return AccountApi.fail(1, "人脸识别未通过");
        }
        return AccountApi.ok(new JSONObject().fluentPut("setupnum1", store.passRecoveryStep(serial, 1)));
    }

    private Reply alipay(Request r) {
        String serial = r.param("serialnum");
        User held = store.recovery(serial);
        String authCode = r.param("authCode");
        if (held == null || authCode == null || authCode.isEmpty()) {
            return AccountApi.fail(1, "支付宝验证未通过");
        }
        return AccountApi.ok(store.passRecoveryStep(serial, 1));
    }

    private Reply setPass(Request r) {
        String serial = r.param("serialnum");
        User held = store.recovery(serial);
        if (held == null || !store.recoveryStepPassed(serial, 1, r.param("setupnum1"))) {
            return AccountApi.fail(1, "请先验证身份");
        }
        String password = r.param("password");
        if (password == null || password.length() < 6 || password.length() > 20) {
            return AccountApi.fail(1, "请输入6-20位长度密码");
        }
        if (!password.equals(r.param("passwordConfirm"))) {
            return AccountApi.fail(1, "两次输入的密码不一致");
        }
        store.setPassword(held, password);
        return AccountApi.ok(store.passRecoveryStep(serial, 2));
    }

    private Reply changePhone(Request r) {
        String serial = r.param("serialnum");
        User held = store.recovery(serial);
        if (held == null || !store.recoveryStepPassed(serial, 2, r.param("setupnum2"))) {
            return AccountApi.fail(1, "请先重置密码");
        }
        if ("1".equals(r.param("isedit"))) {
            User finder = store.sessionUser(r.param("token"));
            if (finder == null || finder == held) {
                return AccountApi.fail(3, "登录已失效，请重新登录");
            }
            store.movePhone(finder, held);
        }
        return AccountApi.ok(null);
    }
}
