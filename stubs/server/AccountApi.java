package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stand-in for the account endpoints of the portal's servers, in the two shapes the app parses:
 * - app_api/user/... (Retrofit ChoreService / PersonalAccountService, Volley AccountPsidHelper):
 *   {success, resultCode, errorDetail, data}; resultCode 3 is an invalid token, 30 a registered
 *   phone (ApiResponse);
 * - uc/... (the gov login module's and the Jupiter extension's ZWLogin*Api): {success, errorCode,
 *   errorMsg, data}, the session travelling as data.gsid and the "guc-gsid" header.
 * Registration stores the user with a salted password hash; password, SMS-code and face sign-in
 * check what was stored and open a session whose token later calls carry.
 */
final class AccountApi {

    private static final int CODE_FAILED = 1;
    private static final int CODE_TOKEN_INVALID = 3;
    private static final int CODE_MISSING_AGENT = 21;
    private static final int CODE_PHONE_REGISTERED = 30;

    private final PortalStore store;

    private AccountApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        AccountApi a = new AccountApi(server.store);
        server.route("app_api/user/regSendsmscode", a::regSendCode);
        server.route("app_api/user/regValismsCode", a::regCheckCode);
        server.route("app_api/user/regByMobile", a::regByMobile);
        server.route("app_api/user/login", a::login);
        server.route("app_api/user/getUser", a::getUser);
        server.route("app_api/user/loginFr", a::legalLogin);
        server.route("app_api/user/getUserFr", a::getLegalUser);
        server.route("app_api/user/logouty", a::logout);
        server.route("app_api/user/logout", a::logout);
        server.route("app_api/user/getAuthCode", a::getAuthCode);
        server.route("app_api/user/setBothUserDeviceidMaping", a::device);
        server.route("app_api/user/uploadDeviceInfoV2", a::device);
        server.route("app_api/userFacePass/faceInit", a::faceInit);
        server.route("app_api/userFacePass/faceLogin", a::faceLogin);
        server.route("uc/verify/sendCode", a::ucSendCode);
        server.route("uc/verify/faceInit", a::ucFaceInit);
        server.route("uc/login", a::ucLogin);
        server.route("uc/login/type", a::ucLoginType);
        server.route("uc/account/info", a::ucAccountInfo);
        server.route("uc/account/addUserInfo", a::ucAddUserInfo);
        server.route("uc/logout", a::ucLogout);
    }

    // ---- app_api/user ----

    static Reply ok(Object data) {
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("resultCode", 0).fluentPut("data", data));
    }

    static Reply fail(int resultCode, String detail) {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("resultCode", resultCode)
                .fluentPut("errorDetail", detail));
    }

    private Reply regSendCode(Request r) {
        String phone = r.param("mobilephone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(CODE_FAILED, "手机号格式不正确");
        }
        if (store.findUser(phone) != null) {
            return fail(CODE_PHONE_REGISTERED, "该手机号已注册");
        }
        store.sendSmsCode(phone, "register");
        return ok(null);
    }

    private Reply regCheckCode(Request r) {
        return store.checkSmsCode(r.param("mobilephone"), "register", r.param("code"), false)
                ? ok(null) : fail(CODE_FAILED, "验证码错误或已过期");
    }

    private Reply regByMobile(Request r) {
        String phone = r.param("mobilephone");
        String password = r.param("password");
        if (store.findUser(phone) != null) {
            return fail(CODE_PHONE_REGISTERED, "该手机号已注册");
        }
        if (!store.checkSmsCode(phone, "register", r.param("code"), true)) {
            return fail(CODE_FAILED, "验证码错误或已过期");
        }
        if (password == null || password.length() < 6) {
            return fail(CODE_FAILED, "密码不符合要求");
        }
        store.register(phone, password);
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("resultCode", 0)
                .fluentPut("pointData", null));
    }

    private Reply login(Request r) {
        User u = store.findUser(r.param("loginname"));
        if (u == null && r.param("cardType") != null) {
            // the login screen's other documents: the login name is the number of a document of that type
            u = store.findUserByCard(r.param("cardType"), r.param("loginname"));
        } else if (u == null) {
            // the login screen's 手机号/用户名/身份证: the login name may be the person's ID number
            u = store.findUserByIdnum(r.param("loginname"));
        }
        if (u != null && u.type == 2) {
            return fail(CODE_FAILED, "法人账号请使用法人登录");
        }
        if (!store.checkPassword(u, r.param("password"))) {
            return fail(CODE_FAILED, "用户名或密码错误");
        }
        if (DeviceCheckApi.unknownDevice(u, r.param("phoneDeviceId"))) {
            return DeviceCheckApi.check(u, r.param("phoneDeviceId"));
        }
        return ok(personInfo(u, store.openSession(u)));
    }

    /** Legal-person sign-in: the organisation's account, which must name its agent. */
    private Reply legalLogin(Request r) {
        User u = store.findUser(r.param("loginname"));
        if (u == null || u.type != 2 || !store.checkPassword(u, r.param("password"))) {
            return fail(CODE_FAILED, "用户名或密码错误");
        }
        if (u.org.getString("agentName") == null || u.org.getString("agentName").isEmpty()) {
            return fail(CODE_MISSING_AGENT, "请先设置经办人");
        }
        return ok(legalInfo(u, store.openSession(u)));
    }

    private Reply getLegalUser(Request r) {
        String token = r.param("token");
        User u = store.sessionUser(token);
        if (u == null) {
            return fail(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return u.type == 2 ? ok(legalInfo(u, token)) : fail(CODE_FAILED, "不是法人账号");
    }

    /** The organisation as LegalInfoBean reads it. */
    static JSONObject legalInfo(User u, String token) {
        return new JSONObject()
                .fluentPut("uuid", token)
                .fluentPut("userid", u.id)
                .fluentPut("username", u.name)
                .fluentPut("realLevel", String.valueOf(u.authLevel))
                .fluentPut("appConEntName", u.org.getString("entName"))
                .fluentPut("appConEntType", u.org.getString("entType"))
                .fluentPut("appConEntUniCode", PortalStore.creditCode(u))
                .fluentPut("uniscid", PortalStore.creditCode(u))
                .fluentPut("xzqh", u.org.getString("region"))
                .fluentPut("agentName", u.org.getString("agentName"))
                .fluentPut("agentCard", u.org.getString("agentCard"))
                .fluentPut("agentPhone", u.org.getString("agentPhone"));
    }

    private Reply getUser(Request r) {
        String token = r.param("token");
        User u = store.sessionUser(token);
        return u == null ? fail(CODE_TOKEN_INVALID, "登录已失效，请重新登录") : ok(personInfo(u, token));
    }

    private Reply logout(Request r) {
        store.closeSession(r.param("token"));
        return ok(null);
    }

    private Reply getAuthCode(Request r) {
        User u = store.sessionUser(r.param("token"));
        return u == null ? fail(CODE_TOKEN_INVALID, "登录已失效，请重新登录") : ok(store.newAuthCode(u));
    }

    /** A device reports its ids (with the signed-in user's token or user id when there is one). */
    private Reply device(Request r) {
        String phoneDeviceId = r.param("phoneDeviceId");
        if (phoneDeviceId == null || phoneDeviceId.isEmpty()) {
            return fail(CODE_FAILED, "设备号不能为空");
        }
        User u = r.param("token") != null ? store.sessionUser(r.param("token")) : store.user(r.param("userId"));
        if (r.param("token") != null && u == null) {
            return fail(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
        }
        store.registerDevice(phoneDeviceId, u);
        return ok(null);
    }

    private Reply faceInit(Request r) {
        String idnum = r.param("idnum");
        if (idnum == null || idnum.isEmpty()) {
            return fail(CODE_FAILED, "证件号码不能为空");
        }
        String bizNo = store.startFaceCheck(idnum);
        return ok(new JSONObject().fluentPut("bizno", bizNo).fluentPut("url", PortalServer.baseUrl() + "/h5/face?bizNo=" + bizNo));
    }

    private Reply faceLogin(Request r) {
        String idnum = r.param("idnum");
        User u = store.findUserByIdnum(idnum);
        if (u == null || !store.takeFaceCheck(r.param("bizno"), idnum)) {
            return fail(CODE_FAILED, "人脸识别登录失败");
        }
        // firstAuth "1": the account has no phone yet (opened by a face check), which the app then completes
        return ok(new JSONObject().fluentPut("firstAuth", u.mobile == null || u.mobile.isEmpty() ? "1" : "0").fluentPut("token", store.openSession(u))
                .fluentPut("loginname", u.loginname).fluentPut("username", u.name));
    }

    /** The user as PersonInfoBean reads it. */
    static JSONObject personInfo(User u, String token) {
        return new JSONObject()
                .fluentPut("token", token)
                .fluentPut("userid", u.id)
                .fluentPut("loginname", u.loginname)
                .fluentPut("mobilephone", u.mobile)
                .fluentPut("originalPhone", u.mobile) // as verified: no change since
                .fluentPut("originalLoginname", u.loginname)
                .fluentPut("headpicture", u.headPicture)
                .fluentPut("username", u.name)
                .fluentPut("nickName", u.nickName)
                .fluentPut("idnum", u.idnum)
                .fluentPut("originalName", u.name) // as verified: no change since
                .fluentPut("originalIdnum", u.idnum)
                .fluentPut("authlevel", String.valueOf(u.authLevel))
                .fluentPut("rp_status", u.authWays.contains("face") ? "1" : "0")
                .fluentPut("alipayAuthStatus", u.authWays.contains("alipay") ? "1" : "0")
                .fluentPut("type", String.valueOf(u.type))
                .fluentPut("credit", String.valueOf(u.credit))
                .fluentPut("regtype", "2")
                .fluentPut("useable", "1")
                .fluentPut("passport", u.documents.getOrDefault("passport", ""))
                .fluentPut("officerlicense", u.documents.getOrDefault("officerlicense", ""))
                .fluentPut("permitlicense", u.documents.getOrDefault("permitlicense", ""))
                .fluentPut("driverlicense", u.documents.getOrDefault("driverlicense", ""));
    }

    // ---- uc ----

    static Reply ucOk(Object data) {
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", data));
    }

    static Reply ucFail(String code, String msg) {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorCode", code).fluentPut("errorMsg", msg));
    }

    private Reply ucSendCode(Request r) {
        String phone = r.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return ucFail("PHONE_INVALID", "手机号格式不正确");
        }
        if ("smsLogin".equals(r.param("action")) && store.findUser(phone) == null) {
            return ucFail("USER_NOT_EXIST", "该手机号未注册");
        }
        store.sendSmsCode(phone, String.valueOf(r.param("action")));
        return ucOk(null);
    }

    /** Starts a face check for a certificate number, given directly or through a face-login key. */
    private Reply ucFaceInit(Request r) {
        String certNo = r.param("bizKey") != null ? store.certOfFaceKey(r.param("bizKey")) : r.param("certNo");
        if (certNo == null || certNo.isEmpty()) {
            return ucFail("CERT_NO_EMPTY", "证件号码不能为空");
        }
        String bizNo = store.startFaceCheck(certNo);
        return ucOk(new JSONObject().fluentPut("bizNo", bizNo).fluentPut("certifyId", bizNo)
                .fluentPut("url", PortalServer.baseUrl() + "/h5/face?bizNo=" + bizNo));
    }

    /**
     * How an account signs in: a registered phone by SMS code, a registered ID number by face, any
     * other registered login name by password; nothing for an unknown account.
     */
    private Reply ucLoginType(Request r) {
        String identifier = r.param("identifier");
        com.alibaba.fastjson.JSONArray types = new com.alibaba.fastjson.JSONArray();
        User u = store.findUser(identifier);
        User byId = u == null ? store.findUserByIdnum(identifier) : null;
        if (u != null && identifier.equals(u.mobile)) {
            types.add(new JSONObject().fluentPut("loginType", "smsLogin").fluentPut("accountLabel", u.mobile));
        } else if (u != null) {
            types.add(new JSONObject().fluentPut("loginType", "accountLogin"));
        } else if (byId != null) {
            types.add(new JSONObject().fluentPut("loginType", "faceLogin").fluentPut("bizKey", store.faceKey(byId.idnum)));
        }
        return ucOk(types);
    }

    private Reply ucLogin(Request r) {
        String type = r.param("loginType");
        String identifier = r.param("identifier");
        JSONObject credential = r.params.getJSONObject("credential");
        if (credential == null) {
            credential = new JSONObject();
        }
        User u;
        if ("account".equals(type)) {
            u = store.findUser(identifier);
            if (!store.checkPassword(u, credential.getString("password"))) {
                return ucFail("PASSWORD_ERROR", "账号或密码错误");
            }
        } else if ("smsLogin".equals(type)) {
            u = store.findUser(identifier);
            if (u == null || !store.checkSmsCode(identifier, "smsLogin", credential.getString("smsCode"), true)) {
                return ucFail("SMS_CODE_ERROR", "验证码错误或已过期");
            }
        } else if ("faceLogin".equals(type)) {
            u = store.findUserByIdnum(identifier);
            if (u == null || !store.takeFaceCheck(credential.getString("bizNo"), identifier)) {
                return ucFail("FACE_CHECK_FAILED", "人脸识别未通过");
            }
        } else if ("facePass".equals(type)) { // the H5 services' face sign-in (MultiportVerifyAPI)
            u = store.findUserByIdnum(identifier);
            if (u == null || !store.takeFaceCheck(credential.getString("bizno"), identifier)) {
                return ucFail("FACE_CHECK_FAILED", "人脸识别未通过");
            }
        } else {
            return ucFail("LOGIN_TYPE_UNSUPPORTED", "不支持的登录方式");
        }
        String session = store.openSession(u);
        // The trusted face login (kexin KexinLoginApi) reads the session as accessToken and asks
        // for the personal details when the account has no name yet.
        return ucOk(new JSONObject().fluentPut("gsid", session)
                .fluentPut("accessToken", session)
                .fluentPut("infoIncomplete", u.name == null || u.name.isEmpty())
                .fluentPut("userId", u.id)
                .fluentPut("needRp", u.idnum.isEmpty() ? "1" : "0")
                .fluentPut("needPhone", u.mobile == null ? "1" : "0"));
    }

    private Reply ucAccountInfo(Request r) {
        User u = store.sessionUser(r.header("guc-gsid"));
        if (u == null) {
            return ucFail("2401", "登录已失效，请重新登录");
        }
        JSONObject userInfo = new JSONObject()
                .fluentPut("userId", u.id)
                .fluentPut("userName", u.name)
                .fluentPut("loginName", u.loginname)
                .fluentPut("mobile", u.mobile)
                .fluentPut("attributes", new JSONObject().fluentPut("extUserType", u.type));
        User person = u.type == 1 ? u : store.findUser(u.mobile); // an organisation's agent
        if (person != null) { // as the account switch reads it (accountchange)
            userInfo.put("personInfo", new JSONObject().fluentPut("idNo", person.idnum)
                    .fluentPut("userName", person.name).fluentPut("phone", person.mobile));
        }
        return ucOk(new JSONObject().fluentPut("userInfo", userInfo).fluentPut("accountLevel", String.valueOf(u.authLevel)));
    }

    /**
     * Real-name binding: a passed face check for the ID number raises the account's level; a phone
     * (action bindPhone) is bound with the code sent to it for "bindphone", unless another account has it.
     */
    private Reply ucAddUserInfo(Request r) {
        User u = store.sessionUser(r.header("guc-gsid"));
        if (u == null) {
            return ucFail("2401", "登录已失效，请重新登录");
        }
        if ("bindPhone".equals(r.param("action"))) {
            String phone = r.param("phone");
            if (store.findUser(phone) != null) {
                return ucFail("PHONE_BOUND", "该手机号已绑定其他账号");
            }
            if (!store.checkSmsCode(phone, "bindphone", r.param("smsCode"), true)) {
                return ucFail("SMS_CODE_ERROR", "验证码错误或已过期");
            }
            u.mobile = phone;
            return ucOk(null);
        }
        String idNo = r.param("idNo");
        User holder = store.findUserByIdnum(idNo);
        if (holder != null && holder != u) {
            return ucFail("ID_NO_BOUND", "该证件已绑定其他账号");
        }
        if (!store.takeFaceCheck(r.param("bizNo"), idNo)) {
            return ucFail("FACE_CHECK_FAILED", "人脸识别未通过");
        }
        store.bindIdentity(u, idNo, r.param("name"));
        return ucOk(null);
    }

    private Reply ucLogout(Request r) {
        store.closeSession(r.header("guc-gsid"));
        return ucOk(null);
    }
}
