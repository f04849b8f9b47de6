package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The account centre's legal-person (v3) sign-in by SMS code, as
 * com.alibaba.zjzwfw.account.legallogin's LegalRegisterController calls it (JSON bodies, answers
 * {success, errorMsg, data}):
 * - app_api/v3/legal/sendCode {mobilePhone, action}: sends a code; action "7" (sign-in) only to the
 *   phone of an organisation's agent, action "5" (registration) to any mobile number; data.success
 *   tells whether it went out;
 * - app_api/v3/legal/loginPrepare {loginType: "face", identifier}: the organisations whose credit
 *   code, agent's phone or agent's ID number is the identifier, as data.extData {noAccount,
 *   accountType ("1": the agent signs in by face, "3": by password, when no agent ID number is on
 *   record), infoList [{userId, agentName, mobile, companyName, bizKey}]}; bizKey is a face-login
 *   key of the agent's ID number;
 * - app_api/v3/legal/faceInit {bizKey} or {certNo, name, certType}: starts a face check of that ID
 *   number: data {bizNo, url};
 * - app_api/v3/legal/register {frType, name, unifiedSocialId, principal, gender, nation, idNo,
 *   attnName, attnIdNo, attnPhone, code}: with the code texted to attnPhone (action "5") a new
 *   organisation is registered: data {registerSuccess, extResult {userId}};
 * - app_api/v3/legal/login {loginType: "phone", identifier: phone, credential: {loginType: "2",
 *   userId, verifyCode}}: the organisation userId whose agent has that phone, with the code last
 *   sent there, opens a session: data {gsid, accessToken}; {loginType: "face" or "faceLogin",
 *   credential: {bizNo, userId}}: a passed face check of the organisation's agent does the same;
 * - app_api/v3/legal/userInfo (session in the "gsid" header): the organisation as
 *   data.userInfo.legalPersonInfo.
 */
final class LegalAccountApi {

    private static final String LOGIN = "7";
    private static final String REGISTER = "5";
    private final PortalStore store;

    private LegalAccountApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        LegalAccountApi a = new LegalAccountApi(server.store);
        server.route("app_api/v3/legal/sendCode", a::sendCode);
        server.route("app_api/v3/legal/login", a::login);
        server.route("app_api/v3/legal/userInfo", a::userInfo);
        server.route("app_api/v3/legal/loginPrepare", a::loginPrepare);
        server.route("app_api/v3/legal/faceInit", a::faceInit);
        server.route("app_api/v3/legal/register", a::register);
    }

    private static Reply ok(Object data) {
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", data));
    }

    private static Reply fail(String msg) {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", msg));
    }

    private Reply sendCode(Request r) {
        String phone = r.param("mobilePhone");
        String action = r.param("action");
        boolean send = phone != null && (REGISTER.equals(action) ? phone.matches("1\\d{10}")
                : store.findAgentOrg(phone) != null);
        if (send) {
            store.sendSmsCode(phone, "legal-" + action);
        }
        return ok(new JSONObject().fluentPut("success", send));
    }

    private Reply loginPrepare(Request r) {
        JSONArray infoList = new JSONArray();
        String accountType = "3";
        for (User org : store.findOrgs(r.param("identifier"))) {
            String agentCard = org.org.getString("agentCard");
            JSONObject info = new JSONObject().fluentPut("userId", org.id)
                    .fluentPut("agentName", org.org.getString("agentName"))
                    .fluentPut("mobile", org.org.getString("agentPhone"))
                    .fluentPut("companyName", org.org.getString("entName"));
            if (agentCard != null && !agentCard.isEmpty()) {
                info.put("bizKey", store.faceKey(agentCard));
                accountType = "1";
            }
            infoList.add(info);
        }
        JSONObject extData = new JSONObject().fluentPut("noAccount", infoList.isEmpty())
                .fluentPut("accountType", accountType).fluentPut("infoList", infoList);
        return ok(new JSONObject().fluentPut("extData", extData));
    }

    private Reply faceInit(Request r) {
        String certNo = r.param("bizKey") != null ? store.certOfFaceKey(r.param("bizKey")) : r.param("certNo");
        if (certNo == null || certNo.isEmpty()) {
            return fail("证件号码不能为空");
        }
        String bizNo = store.startFaceCheck(certNo);
        return ok(new JSONObject().fluentPut("bizNo", bizNo).fluentPut("url", PortalServer.baseUrl() + "/h5/face?bizNo=" + bizNo));
    }

    private Reply register(Request r) {
        for (String key : new String[] {"frType", "name", "unifiedSocialId", "principal", "idNo", "attnName", "attnIdNo", "attnPhone"}) {
            if (r.param(key) == null || r.param(key).isEmpty()) {
                return fail("请完善信息: " + key);
            }
        }
        String phone = r.param("attnPhone");
        if (!store.checkSmsCode(phone, "legal-" + REGISTER, r.param("code"), true)) {
            return fail("验证码错误或已过期");
        }
        if (store.findUser(r.param("unifiedSocialId")) != null) {
            return fail("该统一社会信用代码已注册");
        }
        JSONObject org = new JSONObject().fluentPut("loginname", r.param("unifiedSocialId"))
                .fluentPut("entName", r.param("name")).fluentPut("entType", r.param("frType"))
                .fluentPut("legalPerson", r.param("principal")).fluentPut("legalPersonCard", r.param("idNo"))
                .fluentPut("agentName", r.param("attnName")).fluentPut("agentCard", r.param("attnIdNo"))
                .fluentPut("agentPhone", phone);
        User u = store.registerOrg(org, UUID.randomUUID().toString());
        return ok(new JSONObject().fluentPut("registerSuccess", true)
                .fluentPut("extResult", new JSONObject().fluentPut("userId", u.id)));
    }

    private Reply login(Request r) {
        JSONObject credential = r.params.getJSONObject("credential");
        String phone = r.param("identifier");
        String type = r.param("loginType");
        if (credential != null && ("face".equals(type) || "faceLogin".equals(type))) {
            User org = store.user(credential.getString("userId"));
            if (org == null || org.type != 2 || !store.takeFaceCheck(credential.getString("bizNo"), org.org.getString("agentCard"))) {
                return fail("人脸识别未通过");
            }
            String session = store.openSession(org);
            return ok(new JSONObject().fluentPut("gsid", session).fluentPut("accessToken", session));
        }
        if (!"phone".equals(type) || credential == null || !"2".equals(credential.getString("loginType"))) {
            return fail("不支持的登录方式");
        }
        User org = store.user(credential.getString("userId"));
        if (org == null || org.type != 2 || !phone.equals(org.org.getString("agentPhone"))) {
            return fail("该手机号不是此法人的经办人");
        }
        if (!store.checkSmsCode(phone, "legal-" + LOGIN, credential.getString("verifyCode"), true)) {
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
