package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The search results' "handle online" of a standard category (the gov SDK's search pages,
 * SearchPBKActivity: openOnlineServiceForCategory), over portal-data.json's services and regions:
 * - portal/search/multiSearch/getStandardCategoryDistrictList?regionCode=&categoryCode=: the
 *   regions one level below where a service of that category is offered (code, adCode, name,
 *   level), for the site picker;
 * - portal/search/multiSearch/getStandardCategoryMatterList {regionCode, categoryCode}: the
 *   services of that category offered in the region, each with the department that handles it
 *   (orgName) and where it is handled online (handleUrlInfo: buttonFlag, target, url: the work
 *   guide's apply address for a matter offered for online application, else its guide).
 * An unknown region answers success false with an errorMsg.
 */
final class SearchCategoryApi {

    private final PortalStore store;

    private SearchCategoryApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        SearchCategoryApi a = new SearchCategoryApi(server.store);
        server.route("portal/search/multiSearch/getStandardCategoryDistrictList", a::districts);
        server.route("portal/search/multiSearch/getStandardCategoryMatterList", a::matters);
    }

    private Reply districts(Request r) {
        String parent = r.param("regionCode");
        if (store.region(parent) == null) {
            return unknown(parent);
        }
        JSONArray data = new JSONArray();
        for (Object o : store.data.getJSONArray("regions")) {
            JSONObject region = (JSONObject) o;
            String code = region.getString("code");
            if (parent.equals(region.getString("parent")) && !matters(code, r.param("categoryCode")).isEmpty()) {
                data.add(new JSONObject().fluentPut("code", code).fluentPut("adCode", code)
                        .fluentPut("name", region.getString("name")).fluentPut("level", store.regionPath(code).size()));
            }
        }
        return ok(data);
    }

    private Reply matters(Request r) {
        String region = r.param("regionCode");
        return store.region(region) == null ? unknown(region) : ok(matters(region, r.param("categoryCode")));
    }

    private JSONArray matters(String region, String category) {
        JSONArray list = new JSONArray();
        for (JSONObject s : store.services(region)) {
            if (s.getString("category").equals(category)) {
                String guide = PortalApi.serviceItem(store, s, region).getString("guideUrl");
                JSONObject workGuide = store.guide(s.getString("id"));
                String apply = workGuide == null ? null : workGuide.getString("applyUrl");
                list.add(new JSONObject().fluentPut("matterName", s.getString("name"))
                        .fluentPut("orgName", store.name("departments", s.getString("department")) + "（" + s.getString("name") + "）")
                        .fluentPut("handleUrlInfo", new JSONObject().fluentPut("buttonFlag", true)
                                .fluentPut("target", "h5").fluentPut("url", apply == null ? guide : PortalServer.baseUrl() + apply)));
            }
        }
        return list;
    }

    private static Reply ok(Object data) {
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", data));
    }

    private static Reply unknown(String code) {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", "未知的区划: " + code));
    }
}
