package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * The card centre of the new app (part A, the mini-app base "app_api/card/"), for the signed-in
 * user of the "token" header:
 * - app_api/card/cardComSign?sign=: whether the user holds the card of that name (portal-data.json
 *   "boundCards", by ID number): {userOwn: 1 or 0}; a token that is no session answers the
 *   client's "invalid token" (resultCode 3).
 */
final class CardApi {

    private final PortalStore store;

    private CardApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        server.route("app_api/card/cardComSign", new CardApi(server.store)::cardOwned);
    }

    private Reply cardOwned(Request r) {
        PortalStore.User u = store.sessionUser(r.header("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        boolean owned = false;
        for (Object o : store.data.getJSONArray("boundCards")) {
            JSONObject card = (JSONObject) o;
            owned |= card.getString("idnum").equals(u.idnum) && card.getString("card").equals(r.param("sign"));
        }
        return AccountApi.ok(new JSONObject().fluentPut("userOwn", owned ? 1 : 0));
    }
}
