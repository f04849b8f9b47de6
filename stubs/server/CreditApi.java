package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The credit server of the older data layer (RetrofitUtil's credit service, paths under
 * credit-service/inner/), in the {success, resultCode, errorDetail, data} envelope; the caller is
 * the user of the session token:
 * - authquery/gov, authorize/gov: whether the user let the app read the government credit record,
 *   and the consent itself (kept per user);
 * - score/honesty, count/honesty, record/honesty: the user's honesty score and broken promises
 *   from the data file ("credit", by mobile number); refused (resultCode 1) without consent;
 * - score/mix: the combined score, here the honesty score, under the same consent;
 * - authquery/zhima, authorize/zhima, score/credit: the Sesame credit of the payment platform,
 *   which is not reachable here: never authorised (tag 2), consent refused, score -1.
 * A token that is no live session answers code 3.
 */
final class CreditApi {

    private final PortalStore store;
    private final Set<String> consented = new HashSet<>();

    private CreditApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        CreditApi a = new CreditApi(server.store);
        String p = "credit-service/inner/";
        server.route(p + "authquery/gov", a::authQuery);
        server.route(p + "authorize/gov", a::authorize);
        server.route(p + "score/honesty", r -> a.record(r, "score"));
        server.route(p + "count/honesty", r -> a.record(r, "count"));
        server.route(p + "record/honesty", r -> a.record(r, "record"));
        server.route(p + "score/mix", r -> a.record(r, "score"));
        server.route(p + "authquery/zhima", r -> a.withUser(r, u -> AccountApi.ok(new JSONObject().fluentPut("tag", 2))));
        server.route(p + "authorize/zhima", r -> a.withUser(r, u -> fail(1, "芝麻信用授权失败")));
        server.route(p + "score/credit", r -> a.withUser(r, u -> AccountApi.ok(new JSONObject().fluentPut("score", -1))));
    }

    interface UserEndpoint {
        Reply handle(User u) throws Exception;
    }

    private static Reply fail(int code, String detail) {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("resultCode", code)
                .fluentPut("errorDetail", detail));
    }

    private Reply withUser(Request r, UserEndpoint e) throws Exception {
        User u = store.sessionUser(r.param("token"));
        return u == null ? fail(3, "登录已过期，请重新登录") : e.handle(u);
    }

    private Reply authQuery(Request r) throws Exception {
        return withUser(r, u -> {
            synchronized (consented) {
                return AccountApi.ok(new JSONObject().fluentPut("authorized", consented.contains(u.id)));
            }
        });
    }

    private Reply authorize(Request r) throws Exception {
        return withUser(r, u -> {
            synchronized (consented) {
                consented.add(u.id);
            }
            return AccountApi.ok(null);
        });
    }

    private Reply record(Request r, String what) throws Exception {
        return withUser(r, u -> {
            synchronized (consented) {
                if (!consented.contains(u.id)) {
                    return fail(1, "未授权查询信用信息");
                }
            }
            JSONObject credit = store.data.getJSONObject("credit") == null ? null
                    : store.data.getJSONObject("credit").getJSONObject(u.mobile);
            JSONArray broken = credit == null || credit.getJSONArray("brokenPromises") == null
                    ? new JSONArray() : credit.getJSONArray("brokenPromises");
            switch (what) {
                case "score":
                    return AccountApi.ok(new JSONObject().fluentPut("score", credit == null ? 0 : credit.getIntValue("honestyScore")));
                case "count":
                    return AccountApi.ok(new JSONObject().fluentPut("count", broken.size()));
                default:
                    return AccountApi.ok(broken);
            }
        });
    }
}
