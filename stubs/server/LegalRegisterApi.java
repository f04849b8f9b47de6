package server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The older legal-person registration (zjzwfw feature/account/legal/register, through the
 * zhengwuwang controller_legal controllers; JSON bodies, answers {success, resultCode, errorDetail,
 * data}), step by step:
 * - app_api/user/doFrInfoVerify {frType, companyName, number, principal, sex, nation, idCard}: the
 *   organisation's form, complete, with an 18-character ID number of its principal and a number no
 *   account has yet: data is the id of the pending registration;
 * - app_api/user/doGetVerificationCode {type, sendTarget (a mobile number), functionType}: sends
 *   the code (outbox: /_stub/sms);
 * - app_api/user/doUserNameVerify {username}: 6-18 letters, digits or underscores that no account
 *   uses yet;
 * - app_api/user/checkFrAgent {agentName, certNum}: the agent's name and an 18-character ID number;
 * - app_api/user/doCheckVerificationCode {type, sendTarget, verificationCode, functionType}: the
 *   code last sent there: data is a token for that phone;
 * - app_api/user/doCreateUser {uuid, userName, phone, password, token, agentName, certNum}: the
 *   pending registration with the phone's token becomes an organisation account, signed in by
 *   userName and password (AccountApi's app_api/user/loginFr) with the agent on record.
 * - app_api/user/frAgentBind {userName, agentName, certNum}: an organisation account that names no
 *   agent (its password login answers resultCode 21) gets this agent, name and 18-character ID number.
 * An organisation's forgotten password (after ForgetPwdApi's frImageCode captcha):
 * - app_api/user/doGetCheckWayByAccount {account}: its ways back: byPhone {exist "1", phone: the
 *   agent's phone} when an agent phone is on record, byQuestion the seed's one security question
 *   if it has one; no mail;
 * - doGetVerificationCode/doCheckVerificationCode as above, to that phone: the token of the phone;
 * - app_api/user/doFindPassword {account, password, token, optType}: with the token of the account's
 *   agent phone (used once), the new password (6 characters or more) is stored.
 * Anything else answers resultCode 1 with the reason.
 */
final class LegalRegisterApi {

    private static final String ID_NUMBER = "\\d{17}[0-9Xx]";

    private final PortalStore store;
    private final Map<String, JSONObject> pending = new HashMap<>();
    private final Map<String, String> phoneTokens = new HashMap<>();

    private LegalRegisterApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        LegalRegisterApi a = new LegalRegisterApi(server.store);
        server.route("app_api/user/doFrInfoVerify", a::verifyInfo);
        server.route("app_api/user/doGetVerificationCode", a::sendCode);
        server.route("app_api/user/doUserNameVerify", a::userNameFree);
        server.route("app_api/user/checkFrAgent", a::checkAgent);
        server.route("app_api/user/doCheckVerificationCode", a::checkCode);
        server.route("app_api/user/doCreateUser", a::createUser);
        server.route("app_api/user/frAgentBind", a::bindAgent);
        server.route("app_api/user/doGetCheckWayByAccount", a::checkWays);
        server.route("app_api/user/doFindPassword", a::findPassword);
    }

    private static boolean filled(Request r, String... keys) {
        for (String k : keys) {
            if (r.param(k) == null || r.param(k).trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private Reply verifyInfo(Request r) {
        if (!filled(r, "frType", "companyName", "number", "principal", "sex", "nation", "idCard")) {
            return AccountApi.fail(1, "请完整填写法人信息");
        }
        if (!r.param("idCard").matches(ID_NUMBER)) {
            return AccountApi.fail(1, "负责人身份证号码有误");
        }
        if (store.findUser(r.param("number")) != null) {
            return AccountApi.fail(1, "该企业已注册");
        }
        String id = UUID.randomUUID().toString();
        synchronized (this) {
            pending.put(id, new JSONObject(new HashMap<>(r.params)));
        }
        return AccountApi.ok(id);
    }

    private Reply sendCode(Request r) {
        String phone = r.param("sendTarget");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return AccountApi.fail(1, "手机号格式不正确");
        }
        store.sendSmsCode(phone, "frRegister");
        return AccountApi.ok(null);
    }

    private Reply userNameFree(Request r) {
        String name = r.param("username");
        if (name == null || !name.matches("\\w{6,18}")) {
            return AccountApi.fail(1, "用户名格式不正确");
        }
        return store.findUser(name) == null ? AccountApi.ok(null) : AccountApi.fail(1, "该用户名已被注册");
    }

    private Reply checkAgent(Request r) {
        return filled(r, "agentName") && r.param("certNum") != null && r.param("certNum").matches(ID_NUMBER)
                ? AccountApi.ok(null) : AccountApi.fail(1, "经办人信息校验未通过");
    }

    private Reply checkCode(Request r) {
        String phone = r.param("sendTarget");
        if (!store.checkSmsCode(phone, "frRegister", r.param("verificationCode"), true)) {
            return AccountApi.fail(1, "验证码错误或已过期");
        }
        String token = UUID.randomUUID().toString();
        synchronized (this) {
            phoneTokens.put(token, phone);
        }
        return AccountApi.ok(token);
    }

    private Reply createUser(Request r) {
        JSONObject form;
        synchronized (this) {
            if (r.param("phone") == null || !r.param("phone").equals(phoneTokens.get(r.param("token")))) {
                return AccountApi.fail(1, "验证码已失效，请重新获取");
            }
            form = pending.get(r.param("uuid"));
            if (form == null) {
                return AccountApi.fail(1, "注册信息已失效，请重新填写");
            }
            if (!filled(r, "userName", "password", "agentName", "certNum") || store.findUser(r.param("userName")) != null) {
                return AccountApi.fail(1, "该用户名已被注册");
            }
            pending.remove(r.param("uuid"));
            phoneTokens.remove(r.param("token"));
        }
        JSONObject org = new JSONObject()
                .fluentPut("loginname", r.param("userName"))
                .fluentPut("entName", form.getString("companyName"))
                .fluentPut("entType", form.getString("frType"))
                .fluentPut("creditCode", form.getString("number"))
                .fluentPut("principal", form.getString("principal"))
                .fluentPut("region", "330000")
                .fluentPut("agentName", r.param("agentName"))
                .fluentPut("agentCard", r.param("certNum"))
                .fluentPut("agentPhone", r.param("phone"));
        store.registerOrg(org, r.param("password"));
        return AccountApi.ok(null);
    }

    private Reply bindAgent(Request r) {
        if (!filled(r, "agentName") || r.param("certNum") == null || !r.param("certNum").matches(ID_NUMBER)) {
            return AccountApi.fail(1, "经办人信息校验未通过");
        }
        User org = store.findUser(r.param("userName"));
        if (org == null || org.type != 2) {
            return AccountApi.fail(1, "法人账号不存在");
        }
        synchronized (store) {
            String agent = org.org.getString("agentName");
            if (agent != null && !agent.isEmpty()) {
                return AccountApi.fail(1, "该账号已绑定经办人");
            }
            org.org.fluentPut("agentName", r.param("agentName")).fluentPut("agentCard", r.param("certNum"));
        }
        return AccountApi.ok(null);
    }

    private Reply checkWays(Request r) {
        User org = store.findUser(r.param("account"));
        if (org == null || org.type != 2) {
            return AccountApi.fail(1, "账号不存在");
        }
        String phone = org.org.getString("agentPhone");
        boolean byPhone = phone != null && !phone.isEmpty();
        JSONObject question = org.org.getJSONObject("question"); // a seed's one question (LegalForgetPwdApi checks its answer)
        return AccountApi.ok(new JSONObject()
                .fluentPut("byPhone", new JSONObject().fluentPut("exist", byPhone ? "1" : "0").fluentPut("phone", byPhone ? phone : ""))
                .fluentPut("byEmail", new JSONObject().fluentPut("exist", "0").fluentPut("email", ""))
                .fluentPut("byQuestion", new JSONObject().fluentPut("exist", question == null ? "0" : "1").fluentPut("questionId", question == null ? "" : "1")
                        .fluentPut("question", question == null ? "" : question.getString("title"))));
    }

    private Reply findPassword(Request r) {
        User org = store.findUser(r.param("account"));
        String phone;
        synchronized (this) {
            phone = phoneTokens.remove(String.valueOf(r.param("token")));
        }
        if (org == null || org.type != 2 || phone == null || !phone.equals(org.org.getString("agentPhone"))) {
            return AccountApi.fail(1, "验证已失效，请重新验证");
        }
        String password = r.param("password");
        if (password == null || password.length() < 6) {
            return AccountApi.fail(1, "密码过于简单，请重新设置");
        }
        store.setPassword(org, password);
        return AccountApi.ok(null);
    }
}
