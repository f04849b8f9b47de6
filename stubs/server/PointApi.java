package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The daily sign-in of the user centre (com.midanor.dtdataengine BusinessService, the "app"
 * prefix), each user's points kept on the user (app_api/user/getUser answers them as "credit"):
 * - app_api/home/checkIfSign?token=: success while the user has not signed in today; success
 *   false (resultCode 1, "今日已签到") once signed;
 * - app_api/home/addPointSign?tid=DailyAttendance&token=: signs in for today and adds the daily
 *   points, answered as {success, pointData: {taskName, point, displayText}}; a second sign-in the
 *   same day adds nothing (resultCode 1); another task id is unknown (resultCode 1);
 * - app_api/home/addEntrySign?tid=DailyLogin&token=: the daily login task that the login and
 *   registration screens report (PointController, hzzwfw PointPresenter): the first of the day is
 *   answered with its points as {success, pointData: {taskName, point, displayText}}; later ones
 *   the same day succeed with no points and no displayText, which the callers show no notice for
 *   (the user's "credit" keeps the sign-in's points alone, which the user centre's tests read);
 *   another task id is unknown (resultCode 1);
 * resultCode 3 without a live session. Days are the portal's (Asia/Shanghai). Tests take a
 * sign-in back through /_stub/unsign (undoSignIn).
 */
final class PointApi {

    private static final int DAILY_POINTS = 5;
    private static final int DAILY_LOGIN_POINTS = 2;

    private final PortalStore store;

    private PointApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        PointApi a = new PointApi(server.store);
        server.route("app_api/home/checkIfSign", a::checkIfSign);
        server.route("app_api/home/addPointSign", a::addPointSign);
        server.route("app_api/home/addEntrySign", a::addEntrySign);
    }

    private static String today() {
        return LocalDate.now(ZoneId.of("Asia/Shanghai")).toString();
    }

    /** Takes back today's sign-in of the session's user and its points; false if there was none. */
    static boolean undoSignIn(PortalStore store, String token) {
        User u = store.sessionUser(token);
        if (u == null) {
            return false;
        }
        synchronized (u) {
            if (!today().equals(u.signedOn)) {
                return false;
            }
            u.signedOn = null;
            u.credit -= DAILY_POINTS;
            return true;
        }
    }

    private Reply checkIfSign(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        synchronized (u) {
            return today().equals(u.signedOn) ? AccountApi.fail(1, "今日已签到") : AccountApi.ok(null);
        }
    }

    private Reply addPointSign(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        if (!"DailyAttendance".equals(r.param("tid"))) {
            return AccountApi.fail(1, "未知的积分任务");
        }
        synchronized (u) {
            if (today().equals(u.signedOn)) {
                return AccountApi.fail(1, "今日已签到");
            }
            u.signedOn = today();
            u.credit += DAILY_POINTS;
        }
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("resultCode", 0)
                .fluentPut("pointData", new JSONObject().fluentPut("taskName", "每日签到")
                        .fluentPut("point", DAILY_POINTS).fluentPut("displayText", "签到成功")));
    }

    private Reply addEntrySign(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        if (!"DailyLogin".equals(r.param("tid"))) {
            return AccountApi.fail(1, "未知的积分任务");
        }
        JSONObject task = new JSONObject().fluentPut("taskName", "每日登录");
        synchronized (u) {
            if (today().equals(u.enteredOn)) {
                task.fluentPut("point", 0).fluentPut("displayText", "");
            } else {
                u.enteredOn = today();
                task.fluentPut("point", DAILY_LOGIN_POINTS).fluentPut("displayText", "每日登录");
            }
        }
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("resultCode", 0)
                .fluentPut("pointData", task));
    }
}
