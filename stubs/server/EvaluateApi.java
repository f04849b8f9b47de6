package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Evaluations of a service (the "evaluate" prefix; EvaluateCenter of the service pages'
 * rating dialog), in the {success, resultCode, errorDetail, data} envelope:
 * - app_api/evaluate/canEvaluateService?token&appId: {canEvaluateService: 1} while the signed-in
 *   user has not rated that service, else 0; resultCode 3 without a live session;
 * - app_api/evaluate/getTags {relationId, type}: the tags a rating may carry (portal-data.json's
 *   "evaluateTags");
 * - app_api/evaluate/service {token, score, appId, tagIdStr, info}: keeps one rating per user and
 *   service; the score is 20 to 100 in steps of 20 (one to five stars), the tags ids of that
 *   list; a second rating of the same service is refused.
 */
final class EvaluateApi {

    private final PortalStore store;
    /** user id + "/" + service id -> the rating as received. */
    private final Map<String, JSONObject> ratings = new LinkedHashMap<>();

    private EvaluateApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        EvaluateApi a = new EvaluateApi(server.store);
        server.route("app_api/evaluate/canEvaluateService", a::canEvaluate);
        server.route("app_api/evaluate/getTags", a::tags);
        server.route("app_api/evaluate/service", a::evaluate);
    }

    private Reply canEvaluate(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        boolean rated;
        synchronized (ratings) {
            rated = ratings.containsKey(u.id + "/" + r.param("appId"));
        }
        return AccountApi.ok(new JSONObject().fluentPut("canEvaluateService", rated ? 0 : 1));
    }

    private Reply tags(Request r) {
        return AccountApi.ok(store.data.getJSONArray("evaluateTags"));
    }

    private Reply evaluate(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        int score = r.params.getIntValue("score");
        if (score < 20 || score > 100 || score % 20 != 0) {
            return AccountApi.fail(1, "评分无效");
        }
        String tagIds = r.param("tagIdStr") == null ? "" : r.param("tagIdStr");
        JSONArray known = store.data.getJSONArray("evaluateTags");
        for (String id : tagIds.split(",")) {
            if (!id.isEmpty() && known.stream().noneMatch(t -> id.equals(((JSONObject) t).getString("id")))) {
                return AccountApi.fail(1, "评价标签无效");
            }
        }
        synchronized (ratings) {
            String key = u.id + "/" + r.param("appId");
            if (ratings.containsKey(key)) {
                return AccountApi.fail(1, "您已评价过该服务");
            }
            ratings.put(key, new JSONObject(r.params));
        }
        return AccountApi.ok(null);
    }
}
