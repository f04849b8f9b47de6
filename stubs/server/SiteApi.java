package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Endpoints of the region picker (com.ali.zw.common.site, the "city" prefix):
 * - city/getDistrictInfo?code=: the district of that region code with its parent city, as the
 *   picker's located-district lookup and the zwfw:// site switch read it (GetWebIdInfo); an
 *   unknown code answers no data. (city/listChildren, the region tree, is AreaApi's.)
 */
final class SiteApi {

    private final PortalStore store;

    private SiteApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        SiteApi a = new SiteApi(server.store);
        server.route("city/getDistrictInfo", a::districtInfo);
    }

    private Reply districtInfo(Request r) {
        JSONArray data = new JSONArray();
        JSONObject region = r.param("code") == null ? null : store.region(r.param("code"));
        if (region != null) {
            JSONObject parent = store.region(region.getString("parent"));
            data.add(new JSONObject()
                    .fluentPut("id", Integer.parseInt(region.getString("code")))
                    .fluentPut("code", region.getString("code"))
                    .fluentPut("name", region.getString("name"))
                    .fluentPut("orgCode", region.getString("orgCode") == null ? "" : region.getString("orgCode"))
                    .fluentPut("isvWebId", region.getString("isvWebId") == null ? "" : region.getString("isvWebId"))
                    .fluentPut("parentCode", parent == null ? "" : parent.getString("code"))
                    .fluentPut("parentName", parent == null ? "" : parent.getString("name")));
        }
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("resultCode", 0)
                .fluentPut("data", data.isEmpty() ? null : data));
    }
}
