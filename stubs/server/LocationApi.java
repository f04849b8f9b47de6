package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The GIS lookup of the work guide's department filter:
 * - app_api/refinedDistrict/location?latlon=: a position ("longitude,latitude", the clients put the
 *   longitude first) to the district whose centre (regions' "center": [latitude, longitude]) lies
 *   nearest, within 0.3 degrees, as province, city and district with their codes; a position
 *   outside every district answers resultCode 1, a malformed one resultCode 2.
 */
final class LocationApi {

    private static final double REACH = 0.3;

    private final PortalStore store;

    private LocationApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        server.route("app_api/refinedDistrict/location", new LocationApi(server.store)::locate);
    }

    private Reply locate(Request r) {
        double lon;
        double lat;
        try {
            String[] pair = r.param("latlon").split(",");
            lon = Double.parseDouble(pair[0].trim());
            lat = Double.parseDouble(pair[1].trim());
        } catch (RuntimeException e) {
            return AccountApi.fail(2, "位置参数有误");
        }
        JSONObject nearest = null;
        double best = REACH;
        for (Object o : store.data.getJSONArray("regions")) {
            JSONArray center = ((JSONObject) o).getJSONArray("center");
            if (center != null) {
                double d = Math.hypot(center.getDoubleValue(0) - lat, center.getDoubleValue(1) - lon);
                if (d <= best) {
                    best = d;
                    nearest = (JSONObject) o;
                }
            }
        }
        if (nearest == null) {
            return AccountApi.fail(1, "不在服务范围内");
        }
        // nearest first: district, city, province
        List<String> path = store.regionPath(nearest.getString("code"));
        String[] levels = {"dist", "city", "province"};
        JSONObject location = new JSONObject();
        for (int i = 0; i < levels.length && i < path.size(); i++) {
            location.put(levels[i], store.region(path.get(i)).getString("name"));
            location.put(levels[i] + "UniqueCode", path.get(i));
        }
        return AccountApi.ok(location);
    }
}
