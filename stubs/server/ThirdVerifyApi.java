package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stand-in for the account centre's holder check that the login centre's verify pages send for a
 * signed-in account (DefaultVerifyAPI: ZWThirdVerifyByAccountPWApi, ZWThirdVerifyByFaceApi), on the
 * session in the "guc-gsid" header, answering {success, data | errorCode, errorMsg}:
 * uc/verify/third {action: "accountLogin", accountVerify: {account, password}}: the account must be
 * the session's (login name or phone) and the password its own; {action: "faceLogin", faceVerify:
 * {bizNo}}: a face check started (uc/verify/faceInit) for the account's ID number. A passed check
 * answers data {verifyResult: true, verifyType}; errorCode 2401 without a live session.
 */
final class ThirdVerifyApi {

    private final PortalStore store;

    private ThirdVerifyApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        server.route("uc/verify/third", new ThirdVerifyApi(server.store)::verify);
    }

    private Reply verify(Request r) {
        User u = store.sessionUser(r.header("guc-gsid"));
        if (u == null) {
            return AccountApi.ucFail("2401", "登录已失效，请重新登录");
        }
        String action = r.param("action");
        if ("accountLogin".equals(action)) {
            JSONObject account = r.params.getJSONObject("accountVerify");
            String name = account == null ? null : account.getString("account");
            boolean own = name != null && (name.equals(u.loginname) || name.equals(u.mobile));
            if (!own || !store.checkPassword(u, account.getString("password"))) {
                return AccountApi.ucFail("PASSWORD_ERROR", "账号或密码错误");
            }
        } else if ("faceLogin".equals(action)) {
            JSONObject face = r.params.getJSONObject("faceVerify");
            if (face == null || !store.takeFaceCheck(face.getString("bizNo"), u.idnum)) {
                return AccountApi.ucFail("FACE_CHECK_FAILED", "人脸识别未通过");
            }
        } else {
            return AccountApi.ucFail("VERIFY_TYPE_UNSUPPORTED", "不支持的验证方式");
        }
        return AccountApi.ucOk(new JSONObject().fluentPut("verifyResult", true).fluentPut("verifyType", action));
    }
}
