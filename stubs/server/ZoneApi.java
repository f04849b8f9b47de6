package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The exhibitions the new app lists by code:
 * - app_api/selectService?cityId=&exhibitionCode=&exhibitionId=&token=: the entries of an
 *   exhibition (portal-data.json "exhibitions", e.g. ZONE_ENTRANCE, the special-zone list) offered
 *   in the city or a region above it, as service tiles (level 1, open to all, unless the entry
 *   gives another); a token that is no session answers the
 *   client's "invalid token" (resultCode 3); another exhibition code gets the city's services (HzHomeApi).
 */
final class ZoneApi {

    private final PortalStore store;

    private ZoneApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        server.route("app_api/selectService", new ZoneApi(server.store)::exhibition);
    }

    private Reply exhibition(Request r) {
        String code = r.param("exhibitionCode") == null || r.param("exhibitionCode").isEmpty()
                ? r.param("exhibitionId") : r.param("exhibitionCode");
        JSONArray entries = code == null ? null : store.data.getJSONObject("exhibitions").getJSONArray(code);
        if (entries == null) {
            // the older apps' exhibitions (the shortcut row): the city's services
            return new HzHomeApi(store).exhibitionServices(r);
        }
        String token = r.param("token");
        if (token != null && !token.isEmpty() && store.sessionUser(token) == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String city = r.param("cityId");
        List<String> path = store.regionPath(city);
        JSONArray list = new JSONArray();
        for (Object o : entries) {
            JSONObject e = (JSONObject) o;
            if (path.contains(e.getString("region"))) {
                JSONObject region = store.region(e.getString("region"));
                list.add(new JSONObject()
                        .fluentPut("serviceId", e.getIntValue("id"))
                        .fluentPut("serviceName", e.getString("name"))
                        .fluentPut("serviceImg", PortalServer.baseUrl() + "/h5/img/zone" + e.getIntValue("id") + ".png")
                        .fluentPut("url", PortalServer.baseUrl() + e.getString("path"))
                        .fluentPut("status", 1)
                        .fluentPut("type", 1)
                        .fluentPut("level", e.containsKey("level") ? e.getIntValue("level") : 1)
                        .fluentPut("ownerCityCode", region.getString("code"))
                        .fluentPut("ownerCityName", region.getString("name")));
            }
        }
        return AccountApi.ok(list);
    }
}
