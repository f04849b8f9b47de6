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
 * The card bag of the older data layer (RetrofitUtil's card service), in the {success, resultCode,
 * data} envelope: the cards of the data file ("cards": each with its group, regions and the mobile
 * numbers of the users who hold it), the caller being the user of the "token" header:
 * - app_api/card/index/v1: the region's cards by group, each marked userOwn "0" when the caller
 *   holds it ("1" when not, as the app's card views read it), at most pageSize groups from page
 *   pageNo (from 1);
 * - app_api/user/myCredentials: the same, only the cards the caller holds (none signed out);
 * - app_api/user/homePromotionApp: the home page's card strip, the region's cards in one group;
 * - app_api/user/allCardList, searchCardList (the middle generation's certificate screens,
 *   hzzwfw.card, {data: [...]}): the region's groups page by page; the region's cards whose name
 *   holds cardName (the linked ones, user/relationList, are CardApi's).
 */
final class CardBagApi {

    private final PortalStore store;

    private CardBagApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        CardBagApi a = new CardBagApi(server.store);
        server.route("app_api/card/index/v1", r -> a.cards(r, false));
        server.route("app_api/user/myCredentials", r -> a.cards(r, true));
        server.route("app_api/user/homePromotionApp", a::promotion);
        server.route("app_api/user/allCardList", r -> AccountApi.ok(a.bags(r, false)));
        server.route("app_api/user/searchCardList", r -> AccountApi.ok(a.flat(r, r.param("cardName"))));
    }

    private JSONArray flat(Request r, String nameHas) {
        JSONArray all = new JSONArray();
        for (JSONArray cards : groups(r, false).values()) {
            for (Object c : cards) {
                if (nameHas == null || ((JSONObject) c).getString("cardName").contains(nameHas)) {
                    all.add(c);
                }
            }
        }
        return all;
    }

    private Map<String, JSONArray> groups(Request r, boolean ownOnly) {
        User u = store.sessionUser(r.header("token"));
        java.util.List<String> path = store.regionPath(r.param("cityCode"));
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (Object o : store.data.getJSONArray("cards")) {
            JSONObject c = (JSONObject) o;
            boolean offered = false;
            for (Object region : c.getJSONArray("regions")) {
                offered |= path.contains(region);
            }
            boolean own = u != null && c.getJSONArray("holders").contains(u.mobile);
            if (offered && (own || !ownOnly)) {
                groups.computeIfAbsent(c.getString("groupName"), k -> new JSONArray()).add(new JSONObject()
                        .fluentPut("cardCode", c.getString("cardCode")).fluentPut("cardName", c.getString("cardName"))
                        .fluentPut("describes", c.getString("describes")).fluentPut("department", c.getString("department"))
                        .fluentPut("bgColor", c.getString("bgColor")).fluentPut("icon", "")
                        .fluentPut("relation", "本人").fluentPut("userOwn", own ? "0" : "1"));
            }
        }
        return groups;
    }

    private static JSONObject bag(String name, JSONArray cards) {
        return new JSONObject().fluentPut("groupName", name).fluentPut("cardComList", cards);
    }

    private Reply cards(Request r, boolean ownOnly) {
        return AccountApi.ok(new JSONObject().fluentPut("cardBagVOList", bags(r, ownOnly)));
    }

    private JSONArray bags(Request r, boolean ownOnly) {
        int size = r.params.getIntValue("pageSize") > 0 ? r.params.getIntValue("pageSize") : 20;
        int page = Math.max(1, r.params.getIntValue("pageNo"));
        JSONArray list = new JSONArray();
        int i = 0;
        for (Map.Entry<String, JSONArray> g : groups(r, ownOnly).entrySet()) {
            if (i >= (page - 1) * size && i < page * size) {
                list.add(bag(g.getKey(), g.getValue()));
            }
            i++;
        }
        return list;
    }

    private Reply promotion(Request r) {
        JSONArray all = new JSONArray();
        for (JSONArray cards : groups(r, false).values()) {
            all.addAll(cards);
        }
        JSONArray list = new JSONArray();
        if (!all.isEmpty()) {
            list.add(bag("", all));
        }
        return AccountApi.ok(new JSONObject().fluentPut("cardBagVOList", list));
    }
}
