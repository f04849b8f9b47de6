package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Endpoints of the older app's area pickers (the "city" prefix), answered from the
 * regions of the store:
 * - city/listChildren?parentCode=: the region with its children nested below it (code, id, text,
 *   isvWebId, orgCode, children), as CityLocationInfo reads it: the site list of
 *   CityLocationActivity, the live region picker (HomeFragmentSiteProxy) and the address editor
 *   (whose parentCode 000000, the whole country, answers the provinces as its children);
 *   an unknown code answers resultCode 1 with an errorDetail.
 * - app_api/refinedDistrict/getRefineDistrictInfo {parentCode}: one level of SelectAreaActivity,
 *   the parent itself first (the picker's "the whole area" row 0), then its children (name,
 *   uniqueCode, isvWebId, orgCode).
 */
final class AreaApi {

    private final PortalStore store;

    private AreaApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        AreaApi a = new AreaApi(server.store);
        server.route("city/listChildren", a::listChildren);
        server.route("app_api/refinedDistrict/getRefineDistrictInfo", a::refineDistrict);
    }

    private Reply listChildren(Request r) {
        if ("000000".equals(r.param("parentCode"))) { // the whole country: the address editor's provinces
            JSONArray provinces = new JSONArray();
            for (Object o : store.data.getJSONArray("regions")) {
                JSONObject province = (JSONObject) o;
                if (province.getString("parent") == null || province.getString("parent").isEmpty()) {
                    provinces.add(site(province));
                }
            }
            return AccountApi.ok(new JSONObject().fluentPut("id", 0).fluentPut("code", "000000")
                    .fluentPut("text", "全国").fluentPut("children", provinces));
        }
        JSONObject region = r.param("parentCode") == null ? null : store.region(r.param("parentCode"));
        if (region == null) {
            return AccountApi.fail(1, "没有该地区");
        }
        return AccountApi.ok(site(region));
    }

    private JSONObject site(JSONObject region) {
        JSONObject site = new JSONObject()
                .fluentPut("id", Integer.parseInt(region.getString("code")))
                .fluentPut("code", region.getString("code"))
                .fluentPut("text", region.getString("name"))
                .fluentPut("isvWebId", isvWebId(region))
                .fluentPut("orgCode", region.getString("orgCode") == null ? "" : region.getString("orgCode"));
        JSONArray children = new JSONArray();
        for (JSONObject child : children(region)) {
            children.add(site(child));
        }
        if (!children.isEmpty()) {
            site.put("children", children);
        }
        return site;
    }

    private Reply refineDistrict(Request r) {
        JSONObject parent = r.param("parentCode") == null ? null : store.region(r.param("parentCode"));
        if (parent == null) {
            return AccountApi.fail(1, "没有该地区");
        }
        JSONArray data = new JSONArray();
        data.add(area(parent));
        for (JSONObject child : children(parent)) {
            data.add(area(child));
        }
        return AccountApi.ok(data);
    }

    private JSONObject area(JSONObject region) {
        return new JSONObject()
                .fluentPut("name", region.getString("name"))
                .fluentPut("uniqueCode", region.getString("code"))
                .fluentPut("isvWebId", isvWebId(region))
                .fluentPut("orgCode", region.getString("orgCode") == null ? "" : region.getString("orgCode"));
    }

    /** A region's site id: the one the data gives, else its code. */
    private static String isvWebId(JSONObject region) {
        String id = region.getString("isvWebId");
        return id == null || id.isEmpty() ? region.getString("code") : id;
    }

    private java.util.List<JSONObject> children(JSONObject region) {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (Object o : store.data.getJSONArray("regions")) {
            JSONObject child = (JSONObject) o;
            if (region.getString("code").equals(child.getString("parent"))) {
                list.add(child);
            }
        }
        return list;
    }
}
