package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Password recovery of a personal account (PersonalAccountService's
 * "zwfw/app_api/user/findPwd*"):
 * - findPwdImgcode: a new image captcha {imgcodeid, url}; its four digits stay on the server (the
 *   tests read the last one issued through /_stub/captcha) and are good for one check;
 * - findPwdUser {account, imgcodeid, code, cardType}: the captcha checked, then the account found by
 *   phone or login name (by ID number when a cardType is given): a recovery {serialnum, setupnum1,
 *   loginname, mobilephone (masked), authlevel, ...; no mail, security questions or Alipay bound};
 *   a wrong captcha or an unknown account gets resultCode 1;
 * - findPwdSendsmscode {serialnum}: an SMS code to the account's phone;
 * - findPwdValidsmscode {serialnum, setupnum1, code, idnum}: that code (used once), and the ID
 *   number of a real-named account, checked: answers the next step's number (setupnum2); a wrong
 *   code gets resultCode 34, a wrong ID number resultCode 1 (the code stays good for another try);
 * - findPwdValidqa {serialnum, setupnum1, q1, a1, idnum}: the answer to one of the account's security
 *   questions (the "questions" of its seed in portal-data.json, which findPwdUser lists as
 *   questionids/questionTitles), and the ID number of a real-named account, checked: answers
 *   setupnum2; a wrong answer gets resultCode 1 "安全问题答案错误", a wrong ID number as above;
 * - findPwdSendemailcode {serialnum} and findPwdValidemailcode {serialnum, setupnum1, code, idnum}: the
 *   mail way, for an account whose seed names an "email" (findPwdUser answers it masked): a code to
 *   that address (the outbox, /_stub/sms, keeps it under the address), checked as the SMS code is
 *   (a wrong one resultCode 34 "邮箱验证码错误");
 * - findPwdSave {serialnum, setupnum2, password}: the new password stored; the recovery ends.
 * - findPwdValidInit/v2 {serialnum, metaInfo[, type "pc"]}: an Alipay face check of the recovered
 *   account's identity is started ({bizno, url}); the phone's face check of a recovery begun on the
 *   PC site ("pc": the serial number the site shows, which a DD page's biz.user.zmCertification
 *   hands over) takes the same way. An unknown serial number, or an account without an identity,
 *   gets resultCode 1.
 */
final class ForgetPwdApi {

    private static volatile String lastCaptcha;

    private final PortalStore store;
    private final String address;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Recovery> recoveries = new HashMap<>();

    private static final class Recovery {
        final PortalStore.User user;
        final String setupnum1 = UUID.randomUUID().toString();
        String setupnum2;

        Recovery(PortalStore.User user) {
            this.user = user;
        }
    }

    private ForgetPwdApi(PortalStore store, String address) {
        this.store = store;
        this.address = address;
    }

    static void register(PortalServer server) {
        ForgetPwdApi a = new ForgetPwdApi(server.store, server.address);
        server.route("app_api/user/frImageCode", a::legalCaptcha);
        server.route("app_api/user/frImageCodeVerify", a::checkLegalCaptcha);
        server.route("app_api/user/findPwdImgcode", a::captcha);
        server.route("app_api/user/findPwdUser", a::findUser);
        server.route("app_api/user/findPwdSendsmscode", a::sendSms);
        server.route("app_api/user/findPwdValidsmscode", a::checkSms);
        server.route("app_api/user/findPwdSave", a::save);
        server.route("app_api/user/findPwdValidqa", a::checkQuestion);
        server.route("app_api/user/findPwdValidInit/v2", a::faceInit);
        server.route("app_api/user/findPwdSendemailcode", a::sendMail);
        server.route("app_api/user/findPwdValidemailcode", a::checkMail);
    }

    /** The digits of the last captcha issued (what the image shows). */
    static String lastCaptcha() {
        return lastCaptcha;
    }

    private synchronized Reply captcha(Request r) {
        String id = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(id, code);
        lastCaptcha = code;
        return AccountApi.ok(new JSONObject().fluentPut("imgcodeid", id).fluentPut("url", "http://" + address + "/h5/captcha/" + id));
    }

    /**
     * An organisation's recovery (LegalAccountService) takes its captcha from the same store:
     * frImageCode answers a new captcha's id (the picture is frImageCodeGet/{id}); frImageCodeVerify
     * {code, codeId} checks it once, a wrong one gets resultCode 1.
     */
    private synchronized Reply legalCaptcha(Request r) {
        String id = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(id, code);
        lastCaptcha = code;
        return AccountApi.ok(id);
    }

    private synchronized Reply checkLegalCaptcha(Request r) {
        String code = r.param("codeId") == null ? null : captchas.remove(r.param("codeId"));
        return code != null && code.equals(r.param("code")) ? AccountApi.ok(null) : AccountApi.fail(1, "图形验证码错误");
    }

    private synchronized Reply findUser(Request r) {
        String code = r.param("imgcodeid") == null ? null : captchas.remove(r.param("imgcodeid"));
        if (code == null || !code.equals(r.param("code"))) {
            return AccountApi.fail(1, "图形验证码错误");
        }
        String account = r.param("account");
        PortalStore.User u = account == null ? null
                : r.param("cardType") == null ? store.findUser(account) : store.findUserByIdnum(account);
        if (u == null || u.type != 1) {
            return AccountApi.fail(1, "账号不存在");
        }
        String serialnum = UUID.randomUUID().toString().replace("-", "");
        Recovery recovery = new Recovery(u);
        recoveries.put(serialnum, recovery);
        String mobile = u.mobile == null ? "" : u.mobile.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
        String mail = mailOf(u);
        StringBuilder ids = new StringBuilder();
        StringBuilder titles = new StringBuilder();
        for (Object o : questionsOf(u)) {
            ids.append(ids.length() == 0 ? "" : ",").append(((JSONObject) o).getString("id"));
            titles.append(titles.length() == 0 ? "" : ",").append(((JSONObject) o).getString("title"));
        }
        return AccountApi.ok(new JSONObject().fluentPut("serialnum", serialnum).fluentPut("setupnum1", recovery.setupnum1)
                .fluentPut("loginname", u.loginname).fluentPut("mobilephone", mobile).fluentPut("idcard", "")
                .fluentPut("authlevel", String.valueOf(u.authLevel)).fluentPut("isbindemail", mail.isEmpty() ? "0" : "1")
                .fluentPut("email", mail.replaceAll("^(..)[^@]*", "$1****"))
                .fluentPut("isbindqa", ids.length() == 0 ? "0" : "1").fluentPut("questionids", ids.toString())
                .fluentPut("questionTitles", titles.toString())
                .fluentPut("isbindalipay", "0").fluentPut("island", "1"));
    }

    private synchronized Reply sendSms(Request r) {
        Recovery recovery = recoveries.get(String.valueOf(r.param("serialnum")));
        if (recovery == null || recovery.user.mobile == null) {
            return AccountApi.fail(1, "请重新确认账号");
        }
        store.sendSmsCode(recovery.user.mobile, "findPwd");
        return AccountApi.ok(null);
    }

    private synchronized Reply checkSms(Request r) {
        Recovery recovery = recoveries.get(String.valueOf(r.param("serialnum")));
        if (recovery == null || !recovery.setupnum1.equals(r.param("setupnum1"))) {
            return AccountApi.fail(1, "请重新确认账号");
        }
        if (!store.checkSmsCode(recovery.user.mobile, "findPwd", r.param("code"), false)) {
            return AccountApi.fail(34, "短信验证码错误");
        }
        if (recovery.user.authLevel > 1 && !recovery.user.idnum.equalsIgnoreCase(String.valueOf(r.param("idnum")))) {
            return AccountApi.fail(1, "证件号码与账号不符");
        }
        store.checkSmsCode(recovery.user.mobile, "findPwd", r.param("code"), true);
        recovery.setupnum2 = UUID.randomUUID().toString();
        return AccountApi.ok(recovery.setupnum2);
    }

    /** The mail address of a seeded user ("" for others). */
    private String mailOf(PortalStore.User u) {
        for (Object o : store.data.getJSONArray("users")) {
            JSONObject seed = (JSONObject) o;
            if (seed.containsKey("email") && String.valueOf(u.mobile).equals(seed.getString("mobile"))) {
                return seed.getString("email");
            }
        }
        return "";
    }

    private synchronized Reply sendMail(Request r) {
        Recovery recovery = recoveries.get(String.valueOf(r.param("serialnum")));
        if (recovery == null || mailOf(recovery.user).isEmpty()) {
            return AccountApi.fail(1, "请重新确认账号");
        }
        store.sendSmsCode(mailOf(recovery.user), "findPwdMail");
        return AccountApi.ok(null);
    }

    private synchronized Reply checkMail(Request r) {
        Recovery recovery = recoveries.get(String.valueOf(r.param("serialnum")));
        if (recovery == null || !recovery.setupnum1.equals(r.param("setupnum1"))) {
            return AccountApi.fail(1, "请重新确认账号");
        }
        String mail = mailOf(recovery.user);
        if (!store.checkSmsCode(mail, "findPwdMail", r.param("code"), false)) {
            return AccountApi.fail(34, "邮箱验证码错误");
        }
        if (recovery.user.authLevel > 1 && !recovery.user.idnum.equalsIgnoreCase(String.valueOf(r.param("idnum")))) {
            return AccountApi.fail(1, "证件号码与账号不符");
        }
        store.checkSmsCode(mail, "findPwdMail", r.param("code"), true);
        recovery.setupnum2 = UUID.randomUUID().toString();
        return AccountApi.ok(recovery.setupnum2);
    }

    /** The security questions of a seeded user ({id, title, answer}; none for others). */
    private JSONArray questionsOf(PortalStore.User u) {
        for (Object o : store.data.getJSONArray("users")) {
            JSONObject seed = (JSONObject) o;
            if (seed.containsKey("questions") && String.valueOf(u.mobile).equals(seed.getString("mobile"))) {
                return seed.getJSONArray("questions");
            }
        }
        return new JSONArray();
    }

    private synchronized Reply checkQuestion(Request r) {
        Recovery recovery = recoveries.get(String.valueOf(r.param("serialnum")));
        if (recovery == null || !recovery.setupnum1.equals(r.param("setupnum1"))) {
            return AccountApi.fail(1, "请重新确认账号");
        }
        boolean right = false;
        for (Object o : questionsOf(recovery.user)) {
            JSONObject q = (JSONObject) o;
            right |= q.getString("id").equals(r.param("q1")) && q.getString("answer").equals(r.param("a1"));
        }
        if (!right) {
            return AccountApi.fail(1, "安全问题答案错误");
        }
        if (recovery.user.authLevel > 1 && !recovery.user.idnum.equalsIgnoreCase(String.valueOf(r.param("idnum")))) {
            return AccountApi.fail(1, "证件号码与账号不符");
        }
        recovery.setupnum2 = UUID.randomUUID().toString();
        return AccountApi.ok(recovery.setupnum2);
    }

    private synchronized Reply faceInit(Request r) {
        Recovery recovery = recoveries.get(String.valueOf(r.param("serialnum")));
        if (recovery == null) {
            return AccountApi.fail(1, "请重新确认账号");
        }
        if (recovery.user.idnum == null || recovery.user.idnum.isEmpty()) {
            return AccountApi.fail(1, "账号未实名认证，无法刷脸验证");
        }
        String bizNo = store.startFaceCheck(recovery.user.idnum);
        return AccountApi.ok(new JSONObject().fluentPut("bizno", bizNo).fluentPut("url", "http://" + address + "/h5/zmcert/" + bizNo));
    }

    private synchronized Reply save(Request r) {
        String serialnum = String.valueOf(r.param("serialnum"));
        Recovery recovery = recoveries.get(serialnum);
        if (recovery == null || recovery.setupnum2 == null || !recovery.setupnum2.equals(r.param("setupnum2"))) {
            return AccountApi.fail(1, "请重新确认账号");
        }
        String password = r.param("password");
        if (password == null || password.length() < 6) {
            return AccountApi.fail(1, "密码过于简单，请重新设置");
        }
        store.setPassword(recovery.user, password);
        recoveries.remove(serialnum);
        return AccountApi.ok(null);
    }
}
