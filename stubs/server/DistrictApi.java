package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Endpoints of the gov SDK's site picker (com.alibaba.gov.android.sitemid, EPSiteMidServiceImpl):
 * - app_api/refinedDistrict/queryChildDistrictByid?parentCode=: the regions one level below;
 * - app_api/refinedDistrict/queryDistrictPathById?code=: the region and its ancestors, province
 *   first. Each region: code, adCode, name, level (province 1, city 2, district 3), isLeaf and
 *   metaCode (the region's code in the halls' list, HallApi's regionCode: here the same code).
 *   An unknown code answers success false with an errorMsg.
 * The city service's queryChildDistrictByid (city/..., which the nearby halls' region pick asks:
 * ServiceHallSiteApi) leads the regions below with the parent itself as "<name>本级", the row
 * that picks the whole parent region (in place of the data's row of that name, the province's
 * 339900 浙江省本级, which the other pickers list as a city).
 */
final class DistrictApi {

    private final PortalStore store;

    private DistrictApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        DistrictApi a = new DistrictApi(server.store);
        server.route("app_api/refinedDistrict/queryChildDistrictByid", a::children);
        server.route("app_api/refinedDistrict/queryDistrictPathById", a::path);
    }

    private Reply children(Request r) {
        String parent = r.param("parentCode");
        if (parent == null || store.region(parent) == null) {
            return unknown(parent);
        }
        JSONArray data = new JSONArray();
        String own = null;
        if ("city".equals(r.service)) {
            JSONObject self = model(store.region(parent));
            own = self.getString("name") + "本级";
            data.add(self.fluentPut("name", own).fluentPut("isLeaf", true));
        }
        for (Object o : store.data.getJSONArray("regions")) {
            JSONObject region = (JSONObject) o;
            if (parent.equals(region.getString("parent")) && !region.getString("name").equals(own)) {
                data.add(model(region));
            }
        }
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", data));
    }

    private Reply path(Request r) {
        String code = r.param("code");
        if (code == null || store.region(code) == null) {
            return unknown(code);
        }
        List<String> path = store.regionPath(code);
        Collections.reverse(path);
        JSONArray data = new JSONArray();
        for (String c : path) {
            data.add(model(store.region(c)));
        }
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", data));
    }

    private JSONObject model(JSONObject region) {
        String code = region.getString("code");
        boolean leaf = true;
        for (Object o : store.data.getJSONArray("regions")) {
            leaf &= !code.equals(((JSONObject) o).getString("parent"));
        }
        return new JSONObject().fluentPut("code", code).fluentPut("adCode", code).fluentPut("metaCode", code)
                .fluentPut("name", region.getString("name"))
                .fluentPut("level", store.regionPath(code).size()).fluentPut("isLeaf", leaf);
    }

    private static Reply unknown(String code) {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", "未知的区划: " + code));
    }
}
