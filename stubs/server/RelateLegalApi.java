package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The offer to open a legal-person account for the enterprises a signed-in person represents, as
 * com.alibaba.zjzwfw.account.relateLegal asks for it after a sign-in (session in the "token"
 * header, answers {success, data}):
 * - app_api/user/queryEnterpriseLegalList: the enterprises of portal-data.json's
 *   "enterpriseLegals" whose representative has the person's ID number and whose account is not
 *   opened yet, as data {businessNo, enterpriseList [{unitName, uniscid}], tip}; businessNo names
 *   this offer; none left: an empty enterpriseList and no businessNo;
 * - app_api/user/openEnterpriseLegal?businessNo=: opens the accounts of that offer (data true),
 *   once; an unknown or spent businessNo, or another person's, answers data false.
 * success false (resultCode 3) without a live session.
 */
final class RelateLegalApi {

    private final PortalStore store;
    private final Map<String, List<Object>> offers = new HashMap<>();
    private final Map<String, String> offeredTo = new HashMap<>();
    private final Set<String> opened = new HashSet<>();

    private RelateLegalApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        RelateLegalApi a = new RelateLegalApi(server.store);
        server.route("app_api/user/queryEnterpriseLegalList", a::query);
        server.route("app_api/user/openEnterpriseLegal", a::open);
    }

    private Reply query(Request r) {
        User u = store.sessionUser(r.header("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        JSONArray list = new JSONArray();
        synchronized (this) {
            for (Object o : store.data.getJSONArray("enterpriseLegals")) {
                JSONObject e = (JSONObject) o;
                if (!u.idnum.isEmpty() && u.idnum.equalsIgnoreCase(e.getString("representativeIdnum"))
                        && !opened.contains(e.getString("uniscid"))) {
                    list.add(new JSONObject().fluentPut("unitName", e.getString("unitName"))
                            .fluentPut("uniscid", e.getString("uniscid")));
                }
            }
            JSONObject data = new JSONObject().fluentPut("enterpriseList", list);
            if (!list.isEmpty()) {
                String businessNo = "BN" + UUID.randomUUID().toString().replace("-", "");
                offers.put(businessNo, list);
                offeredTo.put(businessNo, u.id);
                data.fluentPut("businessNo", businessNo)
                        .fluentPut("tip", "你是以下企业的法定代表人，可开通其法人账号");
            }
            return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", data));
        }
    }

    private Reply open(Request r) {
        User u = store.sessionUser(r.header("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String businessNo = r.param("businessNo");
        synchronized (this) {
            boolean ok = businessNo != null && u.id.equals(offeredTo.get(businessNo));
            if (ok) {
                for (Object o : offers.remove(businessNo)) {
                    opened.add(((JSONObject) o).getString("uniscid"));
                }
                offeredTo.remove(businessNo);
            }
            return Reply.json(new JSONObject().fluentPut("success", ok).fluentPut("data", ok));
        }
    }
}
