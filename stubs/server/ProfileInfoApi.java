package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The personal details a person edits one at a time (EditInfoActivity over
 * PersonalAccountService, app_api/user/saveUserinfo), for the session of the body's token:
 * - {token, nickName, pointTaskId "writeNickName"}: the nickname, 1 to 20 characters;
 * - {token, passport, officerlicense, permitlicense, driverlicense, pointTaskId}: the four document
 *   numbers, each kept as sent (the app resends the other three unchanged);
 * - {token, activegbaccount "1"}: the account made active on the national service platform, which
 *   app_api/user/userActive (MainActivity's check on a signed-in start) answers, 1 or 0;
 * the first completion of a point task earns its points, answered as {success, pointData: {tid,
 * taskName, point, displayText}}; a later one succeeds without pointData. The user's details
 * (AccountApi.personInfo) answer what was kept. resultCode 3 without a live session.
 */
final class ProfileInfoApi {

    static final String[] DOCUMENTS = {"passport", "officerlicense", "permitlicense", "driverlicense"};
    private static final int TASK_POINTS = 5;

    private final PortalStore store;

    private ProfileInfoApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        ProfileInfoApi a = new ProfileInfoApi(server.store);
        server.route("app_api/user/saveUserinfo", a::save);
        server.route("app_api/user/userActive", a::active);
    }

    /** Whether the person's account is active on the national service platform (1) or not (0). */
    private Reply active(Request r) {
        User u = store.sessionUser(r.param("token"));
        return u == null ? AccountApi.fail(3, "登录已失效，请重新登录") : AccountApi.ok(u.activeGbAccount ? 1 : 0);
    }

    private Reply save(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String task = r.param("pointTaskId");
        boolean firstTime;
        synchronized (u) {
            if (r.params.containsKey("activegbaccount")) {
                u.activeGbAccount = "1".equals(r.param("activegbaccount"));
            } else if (r.params.containsKey("nickName")) {
                String nick = r.param("nickName");
                if (nick == null || nick.isEmpty() || nick.length() > 20) {
                    return AccountApi.fail(1, "昵称长度不正确");
                }
                u.nickName = nick;
            } else {
                for (String d : DOCUMENTS) {
                    u.documents.put(d, r.param(d) == null ? "" : r.param(d));
                }
            }
            firstTime = task != null && !task.isEmpty() && u.doneTasks.add(task);
            if (firstTime) {
                u.credit += TASK_POINTS;
            }
        }
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("resultCode", 0)
                .fluentPut("pointData", !firstTime ? null : new JSONObject().fluentPut("tid", task)
                        .fluentPut("taskName", "完善个人信息").fluentPut("point", TASK_POINTS).fluentPut("displayText", "个人信息已完善")));
    }
}
