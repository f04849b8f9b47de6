package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The card centre of the new app (the mini-app base "app_api/card/"), for the signed-in
 * user of the "token" header:
 * - app_api/card/cardComSign?sign=: whether the user holds the card of that name (portal-data.json
 *   "boundCards", by ID number): {userOwn: 1 or 0}; a token that is no session answers the
 *   client's "invalid token" (resultCode 3).
 * - app_api/card/cardDetail {cardSign}: the user's bound card of that sign (the network ID card
 *   "net": licenseId, the holder's masked name and ID number, the ID card's validity; cardTicket
 *   absent, as for a card bound through Alipay alone); a card not bound answers resultCode 1.
 *   Any other sign (a social-security or medical card, e.g. "zheliyi") answers a list of one card
 *   (SocialCardBean: the holder's name and masked ID number, the card's numbers, bizType 1 when its
 *   medical insurance service is opened, with its signNo; thirdId, the exhibition of the card's
 *   services that its page lists).
 * - app_api/card/cancelCard {cardSign, licenseId}: unbinds it from the user; the next cardDetail
 *   and cardComSign see it gone.
 * - app_api/user/relationList {cityCode, type}: the licences ("licences") the user holds, or with
 *   type 1 those authorised to the user, as the certificate page's rows (cardName, describes,
 *   relation 1, userOwn "0": held, as the rows read it).
 * - app_api/card/getNetSerialId {cardSign, licenseId}: the code of the user's bound network ID card
 *   that another party scans {netVoucherId, expireTime (ten minutes on)}; a card not bound answers
 *   resultCode 1.
 * - app_api/card/cardIdentityUseScope {cityCode, bizType}: where the card is taken in that city:
 *   the names of its service halls ("serviceHalls" of a region in the city).
 * - app_api/card/proSocialSign {cardSign}: the holder's name and full ID number, as the card SDKs
 *   are opened with them, and the sign of the user's bound card of that sign (its signNo; "" for
 *   none).
 * Every call needs a live session (else resultCode 3).
 */
final class CardApi {

    private final PortalStore store;

    private CardApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        CardApi a = new CardApi(server.store);
        server.route("app_api/card/cardComSign", a::cardOwned);
        server.route("app_api/card/cardDetail", a::cardDetail);
        server.route("app_api/card/cancelCard", a::cancelCard);
        server.route("app_api/user/relationList", a::relationList);
        server.route("app_api/card/getNetSerialId", a::netIdCode);
        server.route("app_api/card/cardIdentityUseScope", a::netIdScope);
        server.route("app_api/card/proSocialSign", a::cardSign);
    }

    private Reply cardSign(Request r) {
        PortalStore.User u = store.sessionUser(r.header("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        JSONObject card = bound(u, r.param("cardSign"), null, false);
        String sign = card == null || card.getString("signNo") == null ? "" : card.getString("signNo");
        return AccountApi.ok(new JSONObject().fluentPut("sign", sign).fluentPut("name", u.name).fluentPut("idCard", u.idnum));
    }

    private Reply cardDetail(Request r) {
        PortalStore.User u = store.sessionUser(r.header("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        JSONObject card = bound(u, r.param("cardSign"), null, false);
        if (card == null) {
            return AccountApi.fail(1, "您尚未关联该证件");
        }
        if (!"net".equals(r.param("cardSign"))) { // a social-security or medical card, as a list
            return AccountApi.ok(new JSONArray().fluentAdd(new JSONObject().fluentPut("name", u.name)
                    .fluentPut("idCard", u.idnum.substring(0, 4) + "**********" + u.idnum.substring(14))
                    .fluentPut("socialCardId", card.getString("socialCardId")).fluentPut("licenseId", card.getString("licenseId"))
                    .fluentPut("signNo", card.getString("signNo")).fluentPut("bizType", card.getIntValue("bizType"))
                    .fluentPut("thirdId", card.getString("thirdId")).fluentPut("orderCount", 0)));
        }
        return AccountApi.ok(new JSONObject().fluentPut("licenseId", card.getString("licenseId"))
                .fluentPut("userNameDis", "*" + u.name.substring(1))
                .fluentPut("dataIdDis", u.idnum.substring(0, 4) + "**********" + u.idnum.substring(14))
                .fluentPut("userName", u.name).fluentPut("dataId", u.idnum)
                .fluentPut("certificateNumber", card.getString("licenseId")).fluentPut("certificateCode", card.getString("card"))
                .fluentPut("idCardStart", card.getString("idCardStart")).fluentPut("idCardEnd", card.getString("idCardEnd"))
                .fluentPut("bizType", 1));
    }

    private Reply cancelCard(Request r) {
        PortalStore.User u = store.sessionUser(r.header("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        return bound(u, r.param("cardSign"), r.param("licenseId"), true) == null
                ? AccountApi.fail(1, "您尚未关联该证件") : AccountApi.ok(null);
    }

    /** The user's bound card of that sign (and licence id, when given); removed when asked. */
    private JSONObject bound(PortalStore.User u, String sign, String licenseId, boolean remove) {
        synchronized (store) {
            for (Iterator<Object> it = store.data.getJSONArray("boundCards").iterator(); it.hasNext(); ) {
                JSONObject card = (JSONObject) it.next();
                if (card.getString("idnum").equals(u.idnum) && card.getString("card").equals(sign)
                        && (licenseId == null || licenseId.equals(card.getString("licenseId")))) {
                    if (remove) {
                        it.remove();
                    }
                    return card;
                }
            }
        }
        return null;
    }

    private Reply netIdCode(Request r) {
        PortalStore.User u = store.sessionUser(r.header("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        if (bound(u, r.param("cardSign"), r.param("licenseId"), false) == null) {
            return AccountApi.fail(1, "您尚未关联该证件");
        }
        return AccountApi.ok(new JSONObject()
                .fluentPut("netVoucherId", "NV" + java.util.UUID.randomUUID().toString().replace("-", ""))
                .fluentPut("expireTime", String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000L)));
    }

    private Reply netIdScope(Request r) {
        if (store.sessionUser(r.header("token")) == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String city = String.valueOf(r.param("cityCode"));
        JSONArray places = new JSONArray();
        for (Object o : store.data.getJSONArray("serviceHalls")) {
            JSONObject hall = (JSONObject) o;
            if (city.length() >= 4 && hall.getString("region").startsWith(city.substring(0, 4))) {
                places.add(hall.getString("name"));
            }
        }
        return AccountApi.ok(places);
    }

    private Reply relationList(Request r) {
        PortalStore.User u = store.sessionUser(r.header("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String holder = u.type == 2 ? u.loginname : u.idnum;
        boolean granted = r.params.getIntValue("type") == 1;
        JSONArray rows = new JSONArray();
        for (Object o : store.data.getJSONArray("licences")) {
            JSONObject licence = (JSONObject) o;
            if (granted ? licence.getJSONArray("grantees").contains(holder) : holder.equals(licence.getString("owner"))) {
                rows.add(new JSONObject().fluentPut("cardCode", licence.getString("cardCode"))
                        .fluentPut("cardName", licence.getString("cardName"))
                        .fluentPut("describes", licence.getString("describes"))
                        .fluentPut("relation", "1").fluentPut("userOwn", "0"));
            }
        }
        return AccountApi.ok(rows);
    }

    private Reply cardOwned(Request r) {
        PortalStore.User u = store.sessionUser(r.header("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        boolean owned = false;
        synchronized (store) {
            for (Object o : store.data.getJSONArray("boundCards")) {
                JSONObject card = (JSONObject) o;
                owned |= card.getString("idnum").equals(u.idnum) && card.getString("card").equals(r.param("sign"));
            }
        }
        return AccountApi.ok(new JSONObject().fluentPut("userOwn", owned ? 1 : 0));
    }
}
