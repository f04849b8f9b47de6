package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Endpoints of the region picker (com.ali.zw.common.site, the "city" prefix):
 * - city/getDistrictInfo?code=: the district of that region code with its parent city, as the
 *   picker's located-district lookup and the zwfw:// site switch read it (GetWebIdInfo); an
 *   unknown code answers an empty list;
 * - city/listChildren?parentCode=: the region tree under that code (the code itself with its
 *   children, theirs and so on, as {code, id, text, orgCode, isvWebId, children}), as the region
 *   picker's province/city/district lists read it (CityLocationInfo); an unknown code answers
 *   success false.
 */
final class SiteApi {

    private final PortalStore store;

    private SiteApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        SiteApi a = new SiteApi(server.store);
        server.route("city/getDistrictInfo", a::districtInfo);
        server.route("city/listChildren", a::listChildren);
    }

    private Reply listChildren(Request r) {
        JSONObject region = r.param("parentCode") == null ? null : store.region(r.param("parentCode"));
        if (region == null) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("resultCode", 1)
                    .fluentPut("errorDetail", "无此地区"));
        }
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("resultCode", 0)
                .fluentPut("data", tree(region)));
    }

    private JSONObject tree(JSONObject region) {
        JSONArray children = new JSONArray();
        for (Object o : store.data.getJSONArray("regions")) {
            if (region.getString("code").equals(((JSONObject) o).getString("parent"))) {
                children.add(tree((JSONObject) o));
            }
        }
        return new JSONObject().fluentPut("code", region.getString("code"))
                .fluentPut("id", Integer.parseInt(region.getString("code")))
                .fluentPut("text", region.getString("name"))
                .fluentPut("orgCode", region.getString("orgCode") == null ? "" : region.getString("orgCode"))
                .fluentPut("isvWebId", region.getString("isvWebId") == null ? "" : region.getString("isvWebId"))
                .fluentPut("children", children);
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
                .fluentPut("data", data));
    }
}
