package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Endpoints of the older data layer (com.midanor.dtdataengine: RetrofitUtil's business server,
 * the "app" prefix), in its {success, resultCode, errorDetail, data} envelope:
 * - app_api/selectServiceWithExhibition: an exhibition (a named group of service tiles) with the
 *   services of the region cityId and the regions above it. Without a token the public group is
 *   shown; a token that is no live session answers code 3, the token-expiry code the app's
 *   TokenInterceptor broadcasts on.
 */
final class DataEngineApi {

    private final PortalStore store;
    private final String address;

    private DataEngineApi(PortalStore store, String address) {
        this.store = store;
        this.address = address;
    }

    static void register(PortalServer server) {
        DataEngineApi a = new DataEngineApi(server.store, server.address);
        server.route("app_api/selectServiceWithExhibition", a::exhibition);
    }

    private Reply exhibition(Request r) {
        String token = r.param("token");
        if (token != null && !token.isEmpty() && store.sessionUser(token) == null) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("code", 3)
                    .fluentPut("resultCode", 3).fluentPut("errorDetail", "登录已过期，请重新登录"));
        }
        String cityId = r.param("cityId");
        String code = r.param("exhibitionCode") != null ? r.param("exhibitionCode") : r.param("exhibitionId");
        JSONArray services = new JSONArray();
        for (JSONObject s : store.services(cityId)) {
            String id = s.getString("id");
            services.add(new JSONObject()
                    .fluentPut("serviceId", Integer.parseInt(id.replaceAll("\\D", "")))
                    .fluentPut("serviceName", s.getString("name"))
                    .fluentPut("serviceImg", "http://" + address + "/h5/img/" + id + ".png")
                    .fluentPut("url", "http://" + address + "/h5/guide/" + id)
                    .fluentPut("status", 1)
                    .fluentPut("type", 1)
                    .fluentPut("ownerCityCode", cityId)
                    .fluentPut("ownerCityName", store.region(cityId) == null ? "" : store.region(cityId).getString("name")));
        }
        JSONObject data = new JSONObject()
                .fluentPut("code", code)
                .fluentPut("exhibitionRangeDo", new JSONObject().fluentPut("color", "#1492FF").fluentPut("layoutType", 1))
                .fluentPut("exhibitionInfo", new JSONObject().fluentPut("name", "热门服务").fluentPut("intro", "").fluentPut("img", ""))
                .fluentPut("serviceInfo", services);
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("resultCode", 0).fluentPut("data", data));
    }
}
