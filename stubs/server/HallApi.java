package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Nearby service halls (com.alibaba.gov.servicehall, ServiceHallHelper.doRequest):
 * portal/ticket/nearlyHallList with latitude, longitude and an optional regionCode answers a
 * server-driven page: a header (the region's name; a tap picks a region), then the halls of
 * portal-data.json's "serviceHalls" (within that region when one is given; the hierarchy's "root"),
 * nearest first, each with name, address, phone, latitude and longitude (a tap opens its page),
 * followed by its phone (a tap lists its numbers) and its ticket button (the hall's distance from
 * the position and the distances within which a ticket is given at once or at all); a region
 * without halls, the header alone.
 */
final class HallApi {

    /** Within this many metres a ticket is taken at once; beyond it the user is asked first. */
    private static final int SUGGESTION_DISTANCE = 1000;
    /** Beyond this many metres no ticket is given. */
    private static final int SERVICE_DISTANCE = 5000;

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
        halls.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        JSONArray root = new JSONArray();
        JSONObject data = new JSONObject();
        JSONObject structure = new JSONObject().fluentPut("page", new JSONArray().fluentAdd("header").fluentAdd("root"))
                .fluentPut("root", root);
        data.put("header", component("header", new JSONObject().fluentPut("name", r.param("regionName")), "hallHeaderClicked", new JSONObject()));
        for (JSONObject h : halls) {
            String id = h.getString("id");
            root.add(id);
            JSONObject hall = component(id, new JSONObject()
                    .fluentPut("name", h.getString("name")).fluentPut("address", h.getString("address"))
                    .fluentPut("phone", h.getString("phone"))
                    .fluentPut("latitude", h.getString("latitude")).fluentPut("longitude", h.getString("longitude")),
                    "hallItemClicked", new JSONObject().fluentPut("url", PortalServer.baseUrl() + "/h5/hall/" + id));
            data.put(id, hall);
            data.put(id + "_phone", component(id + "_phone", new JSONObject().fluentPut("name", "电话咨询"),
                    "hallDetailPhoneClicked", new JSONObject().fluentPut("phone", new JSONArray().fluentAdd(h.getString("phone")).toJSONString())));
            data.put(id + "_ticket", component(id + "_ticket", new JSONObject().fluentPut("name", "预约取号"),
                    "hallDetailGetTicketClicked", new JSONObject().fluentPut("url", PortalServer.baseUrl() + "/h5/ticket/" + id)
                            .fluentPut("distance", String.valueOf(Math.round(meters(h, lat, lng))))
                            .fluentPut("suggestionDistance", String.valueOf(SUGGESTION_DISTANCE))
                            .fluentPut("serviceDistance", String.valueOf(SERVICE_DISTANCE))));
            structure.put(id, new JSONArray().fluentAdd(id + "_phone").fluentAdd(id + "_ticket"));
        }
        JSONObject body = new JSONObject()
                .fluentPut("container", new JSONObject().fluentPut("data", new JSONArray().fluentAdd(new JSONObject()
                        .fluentPut("name", "zw_service_hall").fluentPut("version", "1")
                        .fluentPut("type", new JSONArray().fluentAdd("zw_service_hall"))
                        .fluentPut("containerType", "dinamicx").fluentPut("url", ""))))
                .fluentPut("hierarchy", new JSONObject().fluentPut("root", "page").fluentPut("structure", structure))
                .fluentPut("data", data)
                .fluentPut("endpoint", new JSONObject().fluentPut("protocolVersion", "3.0"))
                .fluentPut("linkage", new JSONObject());
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", body));
    }

    /** A component of the hall page whose tap sends the page event of that type with these fields. */
    private static JSONObject component(String id, JSONObject fields, String tap, JSONObject eventFields) {
        return new JSONObject().fluentPut("id", id).fluentPut("tag", id).fluentPut("type", "zw_service_hall")
                .fluentPut("fields", fields).fluentPut("events", new JSONObject().fluentPut("onTap",
                        new JSONArray().fluentAdd(new JSONObject().fluentPut("type", tap).fluentPut("fields", eventFields))));
    }

    /** About how far a hall is from a position, in metres (flat-earth, fine at a city's scale). */
    private static double meters(JSONObject hall, double lat, double lng) {
        return Math.sqrt(distance(hall, lat, lng)) * 111_320;
    }

    private static double distance(JSONObject hall, double lat, double lng) {
        double dLat = hall.getDoubleValue("latitude") - lat;
        double dLng = (hall.getDoubleValue("longitude") - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }
}
