package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stand-in for the user centre's settings endpoints (the "UserCenter" module config's paths):
 * - app_api/user/feedback: a signed-in user's feedback (multipart fields city, content, token),
 *   kept with the user's id;
 * - city/app_api/feedback/addFeedback?token=: the same from the older settings screen (multipart
 *   fields city and content, the session token in the query);
 * - app_api/user/updatePassword (oldpwd, password, token) and updatePasswordFr (oriPassword,
 *   newPassword, token, a legal person's): the old password must match; the session ends, so the
 *   user signs in again with the new one; app_api/user/resetPwd is the person's same call from the
 *   older settings screen;
 * Answers are {success, resultCode, errorDetail}; resultCode 3 is an invalid token.
 */
final class UserSettingApi {

    private static final Pattern FIELD = Pattern.compile("name=\"([^\"]+)\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL);

    private final PortalStore store;
    final List<JSONObject> feedback = new ArrayList<>();

    private UserSettingApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        UserSettingApi a = new UserSettingApi(server.store);
        server.route("app_api/user/feedback", a::feedback);
        server.route("app_api/feedback/addFeedback", a::cityFeedback);
        server.route("app_api/user/updatePassword", r -> a.password(r, 1, "oldpwd", "password"));
        server.route("app_api/user/resetPwd", r -> a.password(r, 1, "oldpwd", "password"));
        server.route("app_api/user/updatePasswordFr", r -> a.password(r, 2, "oriPassword", "newPassword"));
    }

    private Reply feedback(Request r) {
        JSONObject form = new JSONObject();
        Matcher m = FIELD.matcher(new String(r.raw, StandardCharsets.UTF_8));
        while (m.find()) {
            form.put(m.group(1), m.group(2));
        }
        return feedback(form.getString("token"), form);
    }

    private Reply feedback(String token, JSONObject form) {
        PortalStore.User u = store.sessionUser(token);
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String content = form.getString("content");
        if (content == null || content.trim().isEmpty()) {
            return AccountApi.fail(1, "反馈内容不能为空");
        }
        synchronized (feedback) {
            feedback.add(form.fluentPut("userId", u.id).fluentPut("token", null));
        }
        return AccountApi.ok(null);
    }

    private Reply cityFeedback(Request r) {
        JSONObject form = new JSONObject();
        Matcher m = FIELD.matcher(new String(r.raw, StandardCharsets.UTF_8));
        while (m.find()) {
            form.put(m.group(1), m.group(2));
        }
        return feedback(r.param("token"), form);
    }

    private Reply password(Request r, int userType, String oldKey, String newKey) {
        String token = r.param("token");
        PortalStore.User u = store.sessionUser(token);
        if (u == null || u.type != userType) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        if (!store.checkPassword(u, r.param(oldKey))) {
            return AccountApi.fail(1, "原密码错误");
        }
        String password = r.param(newKey);
        if (password == null || password.length() < 6) {
            return AccountApi.fail(1, "新密码格式不正确");
        }
        store.setPassword(u, password);
        store.closeSession(token);
        return AccountApi.ok(null);
    }
}
