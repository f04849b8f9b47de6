package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Endpoints of the middle generation's main screen (com.midanor.hzzwfw):
 * - app_api/native/getAuth {cityCode}: the Weex pages of a city that ask for real-name auth
 *   (TemplateController); no Weex page is published here, so the list is empty;
 * - app_api/selectService?cityId&exhibitionCode|exhibitionId&token: the services of an
 *   exhibition (the shortcut row "XFZT" of MainController's NavDialog), the region's services
 *   as tiles in {success, resultCode, data: [...]}; a token that is no live session answers
 *   code 3, on which the app's TokenInterceptor broadcasts the token expiry;
 * - portal/affairs/serviceMarket?siteId: the service market (ServiceSMFragment) as a
 *   server-driven page, the components of portal-data.json's homePage "SERVICE_MARKET".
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
    }

    private Reply weexAuthPages(Request r) {
        return AccountApi.ok(new JSONArray());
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
