package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stand-in for the e-licence wallet's list (card/app_api/user/v2/relationList, the gov SDK's
 * licensecenter; session token in the "token" header): {success, data: {cardDatas}} with the
 * licences of portal-data.json's "licences" that the signed-in user holds (type 0: its owner, a
 * person's ID number or an organisation's code) or that were authorised to it (type 2: in
 * "grantees"); a tag other than 0 keeps that tag's licences only; none is data {}. Signed out:
 * success false.
 * card/app_api/user/commonUseCardList: the kinds of licence (name, issuer) the add page lists.
 */
final class LicenceApi {

    static void register(PortalServer server) {
        PortalStore store = server.store;
        server.route("app_api/user/v2/relationList", r -> relationList(store, r));
        server.route("app_api/user/commonUseCardList", r -> commonUseCardList(store));
    }

    /** The kinds of licence one can add: each licence name once, without its holder. */
    private static Reply commonUseCardList(PortalStore store) {
        JSONArray kinds = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Object o : store.data.getJSONArray("licences")) {
            JSONObject licence = (JSONObject) o;
            if (seen.add(licence.getString("cardName"))) {
                kinds.add(new JSONObject().fluentPut("cardCode", licence.getString("cardCode"))
                        .fluentPut("cardName", licence.getString("cardName")).fluentPut("describes", licence.getString("describes")));
            }
        }
        return AccountApi.ok(kinds);
    }

    private static Reply relationList(PortalStore store, Request r) {
        PortalStore.User u = store.sessionUser(r.header("token"));
        if (u == null) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", "请先登录"));
        }
        String holder = u.type == 2 ? u.loginname : u.idnum;
        boolean granted = r.params.getIntValue("type") == 2;
        int tag = r.params.getIntValue("tag");
        JSONArray cards = new JSONArray();
        for (Object o : store.data.getJSONArray("licences")) {
            JSONObject licence = (JSONObject) o;
            boolean mine = granted ? licence.getJSONArray("grantees").contains(holder) : holder.equals(licence.getString("owner"));
            if (mine && (tag == 0 || tag == licence.getIntValue("tag"))) {
                JSONObject card = new JSONObject(new java.util.LinkedHashMap<>(licence));
                card.remove("grantees");
                cards.add(card.fluentPut("status", 0).fluentPut("relation", granted ? 1 : 0));
            }
        }
        // an empty wallet is an empty answer, as the wallet page's presenter takes it
        return AccountApi.ok(cards.isEmpty() ? new JSONObject() : new JSONObject().fluentPut("cardDatas", cards));
    }
}
