package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * The account centre's legal-person (v3) sign-in by SMS code, as
 * com.alibaba.zjzwfw.account.legallogin's LegalRegisterController calls it (JSON bodies, answers
 * {success, errorMsg, data}):
 * - app_api/v3/legal/sendCode {mobilePhone, action}: sends a code to the phone of an organisation's
 *   agent; data.success tells whether it went out;
 * - app_api/v3/legal/login {loginType: "phone", identifier: phone, credential: {loginType: "2",
 *   userId, verifyCode}}: the organisation userId whose agent has that phone, with the code last
 *   sent there, opens a session: data {gsid, accessToken};
 * - app_api/v3/legal/userInfo (session in the "gsid" header): the organisation as
 *   data.userInfo.legalPersonInfo.
 */
final class LegalAccountApi {

    private static final String ACTION = "legal-login";
    private final PortalStore store;

    private LegalAccountApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        LegalAccountApi a = new LegalAccountApi(server.store);
        server.route("app_api/v3/legal/sendCode", a::sendCode);
        server.route("app_api/v3/legal/login", a::login);
        server.route("app_api/v3/legal/userInfo", a::userInfo);
    }

    private static Reply ok(Object data) {
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", data));
    }

    private static Reply fail(String msg) {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", msg));
    }

    private Reply sendCode(Request r) {
        String phone = r.param("mobilePhone");
        boolean agent = phone != null && store.findAgentOrg(phone) != null;
        if (agent) {
            store.sendSmsCode(phone, ACTION);
        }
        return ok(new JSONObject().fluentPut("success", agent));
    }

    private Reply login(Request r) {
        JSONObject credential = r.params.getJSONObject("credential");
        String phone = r.param("identifier");
        if (!"phone".equals(r.param("loginType")) || credential == null || !"2".equals(credential.getString("loginType"))) {
            return fail("不支持的登录方式");
        }
        User org = store.user(credential.getString("userId"));
        if (org == null || org.type != 2 || !phone.equals(org.org.getString("agentPhone"))) {
            return fail("该手机号不是此法人的经办人");
        }
        if (!store.checkSmsCode(phone, ACTION, credential.getString("verifyCode"), true)) {
            return fail("验证码错误或已过期");
        }
        String session = store.openSession(org);
        return ok(new JSONObject().fluentPut("gsid", session).fluentPut("accessToken", session));
    }

    private Reply userInfo(Request r) {
        String token = r.header("gsid");
        User u = store.sessionUser(token);
        if (u == null || u.type != 2) {
            return fail("登录已失效，请重新登录");
        }
        JSONObject attributes = new JSONObject()
                .fluentPut("uuid", token)
                .fluentPut("outLegalUserId", u.id)
                .fluentPut("username", u.loginname)
                .fluentPut("realLevel", String.valueOf(u.authLevel))
                .fluentPut("companyType", u.org.getString("entType"))
                .fluentPut("xzqh", u.org.getString("region"));
        JSONObject legal = new JSONObject()
                .fluentPut("attributes", attributes)
                .fluentPut("name", u.org.getString("entName"))
                .fluentPut("unifiedSocialId", u.loginname)
                .fluentPut("orgType", "1")
                .fluentPut("attnName", u.org.getString("agentName"))
                .fluentPut("attnIdNo", u.org.getString("agentCard"))
                .fluentPut("attnPhone", u.org.getString("agentPhone"));
        return ok(new JSONObject().fluentPut("accountId", u.id)
                .fluentPut("userInfo", new JSONObject().fluentPut("userId", u.id).fluentPut("userType", "legal")
                        .fluentPut("legalPersonInfo", legal)));
    }
}
