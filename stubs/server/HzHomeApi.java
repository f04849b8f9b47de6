package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Endpoints of the middle generation's main screen (com.midanor.hzzwfw):
 * - app_api/native/getAuth {cityCode}: the native pages a city's Weex home may open (DtNavModule),
 *   as [{pageCode}] from portal-data.json's "weexHomes" "nativePages" of that city (none: empty);
 * - app_api/selectService?cityId&exhibitionCode|exhibitionId&token: the services of an
 *   exhibition (the shortcut row "XFZT" of MainController's NavDialog), the region's services
 *   as tiles in {success, resultCode, data: [...]}; a token that is no live session answers
 *   code 3, on which the app's TokenInterceptor broadcasts the token expiry;
 * - portal/affairs/serviceMarket?siteId: the service market (ServiceSMFragment) as a
 *   server-driven page, the components of portal-data.json's homePage "SERVICE_MARKET";
 * - app_api/geo/appWork/nearly {cityCode, pageNo, pageSize, pointX (longitude), pointY
 *   (latitude)}: the service halls of the region (in the search's codes, DataEngineApi.searchRegion:
 *   339900 and an unknown code, the province's), nearest
 *   first with the distance in km when a point is given, else in the data's order with no
 *   distance, as {data: {list: [{name, distance}]}} (HomeController, BSDTCard, the data layer's
 *   fetchServiceOutlet);
 * (The home page's card strip, app_api/user/homePromotionApp, is CardBagApi's.)
 */
final class HzHomeApi {

    private final PortalStore store;

    HzHomeApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        HzHomeApi a = new HzHomeApi(server.store);
        server.route("app_api/native/getAuth", a::weexAuthPages);
        server.route("portal/affairs/serviceMarket", a::serviceMarket);
        server.route("app_api/geo/appWork/nearly", a::nearbyHalls);
    }

    private Reply nearbyHalls(Request r) {
        String region = store.regionPath(DataEngineApi.searchRegion(r.param("cityCode"))).get(0);
        java.util.List<JSONObject> halls = new java.util.ArrayList<>();
        for (Object o : store.data.getJSONArray("serviceHalls")) {
            JSONObject h = (JSONObject) o;
            if (store.regionPath(h.getString("region")).contains(region)) {
                halls.add(h);
            }
        }
        String x = r.param("pointX");
        String y = r.param("pointY");
        boolean located = x != null && !x.isEmpty() && y != null && !y.isEmpty();
        if (located) {
            double lng = Double.parseDouble(x);
            double lat = Double.parseDouble(y);
            halls.sort((a, b) -> Double.compare(km(a, lat, lng), km(b, lat, lng)));
        }
        int size = r.params.getIntValue("pageSize") > 0 ? r.params.getIntValue("pageSize") : 10;
        int from = (Math.max(1, r.params.getIntValue("pageNo")) - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(halls.size(), from + size); i++) {
            JSONObject h = halls.get(i);
            list.add(new JSONObject().fluentPut("name", h.getString("name")).fluentPut("distance",
                    located ? String.valueOf(km(h, Double.parseDouble(y), Double.parseDouble(x))) : ""));
        }
        return AccountApi.ok(new JSONObject().fluentPut("list", list));
    }

    /** Distance from a point to a hall in km (flat-earth, fine at a city's scale). */
    private static double km(JSONObject hall, double lat, double lng) {
        double dLat = hall.getDoubleValue("latitude") - lat;
        double dLng = (hall.getDoubleValue("longitude") - lng) * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dLat * dLat + dLng * dLng) * 111.195;
    }

    private Reply weexAuthPages(Request r) {
        JSONObject home = store.data.getJSONObject("weexHomes").getJSONObject(String.valueOf(r.param("cityCode")));
        JSONArray pages = new JSONArray();
        for (Object code : home == null || home.getJSONArray("nativePages") == null ? new JSONArray() : home.getJSONArray("nativePages")) {
            pages.add(new JSONObject().fluentPut("pageCode", code));
        }
        return AccountApi.ok(pages);
    }

    /** app_api/selectService for an exhibition code that portal-data.json's "exhibitions" doesn't hold (ZoneApi routes it). */
    Reply exhibitionServices(Request r) {
        String token = r.param("token");
        if (token != null && !token.isEmpty() && store.sessionUser(token) == null) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("code", 3)
                    .fluentPut("resultCode", 3).fluentPut("errorDetail", "登录已过期，请重新登录"));
        }
        String cityId = r.param("cityId");
        JSONObject region = store.region(cityId);
        JSONArray tiles = new JSONArray();
        for (JSONObject s : store.services(cityId)) {
            String id = s.getString("id");
            tiles.add(new JSONObject()
                    .fluentPut("serviceId", Integer.parseInt(id.replaceAll("\\D", "")))
                    .fluentPut("serviceName", s.getString("name"))
                    .fluentPut("serviceImg", PortalServer.baseUrl() + "/h5/img/" + id + ".png")
                    .fluentPut("url", PortalServer.baseUrl() + "/h5/guide/" + id)
                    .fluentPut("status", 1)
                    .fluentPut("type", 1)
                    .fluentPut("ownerCityName", region == null ? "" : region.getString("name")));
        }
        return AccountApi.ok(tiles);
    }

    private Reply serviceMarket(Request r) {
        JSONObject param = new JSONObject(r.params).fluentPut("sceneCode", "SERVICE_MARKET");
        String token = r.header("token") != null ? r.header("token") : r.param("token");
        return Reply.json(new JSONObject().fluentPut("success", true)
                .fluentPut("data", PortalApi.page(store, param, store.sessionUser(token))));
    }
}
