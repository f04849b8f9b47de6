package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stand-in for the account centre's switching endpoint that the gov SDK's accountchange package
 * calls (session in the "guc-gsid" header, answers {success, resultCode, errorMsg, data}):
 * uc/account/list {targetAccountType}: for "legal", the organisations whose agent is the signed-in
 * person (portal-data.json's "legalUsers", by agentPhone), each with its account, the agent's
 * face-login key (bizKey) and the person and organisation as userInfo; for "person", the person
 * behind a signed-in organisation. resultCode 3: no valid session.
 */
final class AccountSwitchApi {

    private final PortalStore store;

    private AccountSwitchApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        server.route("uc/account/list", new AccountSwitchApi(server.store)::list);
    }

    private Reply list(Request r) {
        PortalStore.User u = store.sessionUser(r.header("guc-gsid"));
        if (u == null) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("resultCode", 3)
                    .fluentPut("errorMsg", "登录已失效，请重新登录"));
        }
        JSONArray accounts = new JSONArray();
        if ("legal".equals(r.param("targetAccountType")) && u.type == 1) {
            for (PortalStore.User org : store.agentOrgs(u.mobile)) {
                accounts.add(account(org, u));
            }
        } else if ("person".equals(r.param("targetAccountType")) && u.type == 2) {
            PortalStore.User person = store.findUser(u.mobile);
            if (person != null) {
                accounts.add(account(null, person));
            }
        }
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("resultCode", 0).fluentPut("data", accounts));
    }

    private JSONObject account(PortalStore.User org, PortalStore.User person) {
        JSONObject userInfo = new JSONObject().fluentPut("personInfo", new JSONObject()
                .fluentPut("idType", "111").fluentPut("idNo", person.idnum).fluentPut("userName", person.name)
                .fluentPut("phone", person.mobile).fluentPut("userId", person.id));
        PortalStore.User account = org != null ? org : person;
        JSONObject item = new JSONObject().fluentPut("accountId", account.id).fluentPut("account", account.loginname)
                .fluentPut("userInfo", userInfo);
        if (org != null) {
            userInfo.put("legalPersonInfo", new JSONObject().fluentPut("name", org.name).fluentPut("unifiedSocialId", PortalStore.creditCode(org)));
            item.put("attributes", new JSONObject().fluentPut("bizKey", store.faceKey(person.idnum))
                    .fluentPut("businessNo", org.loginname));
        }
        return item;
    }
}
