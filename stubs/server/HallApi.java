package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Nearby service halls (com.alibaba.gov.servicehall, ServiceHallHelper.doRequest):
 * portal/ticket/nearlyHallList with latitude, longitude and an optional regionCode answers a
 * server-driven page whose components are the halls of portal-data.json's "serviceHalls" (within
 * that region when one is given), nearest first, each with name, address, phone, latitude and
 * longitude; no hall answers success false.
 */
final class HallApi {

    private final PortalStore store;

    private HallApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        server.route("portal/ticket/nearlyHallList", new HallApi(server.store)::nearby);
    }

    private Reply nearby(Request r) {
        final double lat = r.params.getDoubleValue("latitude");
        final double lng = r.params.getDoubleValue("longitude");
        String region = r.param("regionCode");
        List<JSONObject> halls = new ArrayList<>();
        for (Object o : store.data.getJSONArray("serviceHalls")) {
            JSONObject h = (JSONObject) o;
            if (region == null || store.regionPath(h.getString("region")).contains(region)) {
                halls.add(h);
            }
        }
        if (halls.isEmpty()) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", "未获取到办事网点"));
        }
        halls.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        JSONArray root = new JSONArray();
        JSONObject data = new JSONObject();
        for (JSONObject h : halls) {
            root.add(h.getString("id"));
            data.put(h.getString("id"), new JSONObject().fluentPut("id", h.getString("id")).fluentPut("tag", h.getString("id"))
                    .fluentPut("type", "zw_service_hall").fluentPut("fields", new JSONObject()
                            .fluentPut("name", h.getString("name")).fluentPut("address", h.getString("address"))
                            .fluentPut("phone", h.getString("phone"))
                            .fluentPut("latitude", h.getString("latitude")).fluentPut("longitude", h.getString("longitude"))));
        }
        JSONObject body = new JSONObject()
                .fluentPut("container", new JSONObject().fluentPut("data", new JSONArray().fluentAdd(new JSONObject()
                        .fluentPut("name", "zw_service_hall").fluentPut("version", "1")
                        .fluentPut("type", new JSONArray().fluentAdd("zw_service_hall"))
                        .fluentPut("containerType", "dinamicx").fluentPut("url", ""))))
                .fluentPut("hierarchy", new JSONObject().fluentPut("root", "root")
                        .fluentPut("structure", new JSONObject().fluentPut("root", root)))
                .fluentPut("data", data)
                .fluentPut("endpoint", new JSONObject().fluentPut("protocolVersion", "3.0"))
                .fluentPut("linkage", new JSONObject());
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", body));
    }

    private static double distance(JSONObject hall, double lat, double lng) {
        double dLat = hall.getDoubleValue("latitude") - lat;
        double dLng = (hall.getDoubleValue("longitude") - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }
}
