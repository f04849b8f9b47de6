package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stand-in for the work-guide endpoints (ChoreCenter: app_api/workGuide/...): the departments
 * and topics (service categories) that have services in a city, the services of the city as work
 * items (all, or by topic or department), paged as {data: {list, total}}, each list holding only
 * the services of the user type that the app sends (personal or legal), and a work item's guide
 * link; the hot spots ("hotSpots" of the data file: life events such as getting married) for a
 * user type, and one hot spot's directories with the services of the city as guide links.
 */
final class WorkGuideApi {

    private final PortalStore store;

    private WorkGuideApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        WorkGuideApi a = new WorkGuideApi(server.store);
        server.route("app_api/workGuide/departmentV2", a::departments);
        server.route("app_api/workGuide/themeV2", a::topics);
        server.route("app_api/workGuide/defaultItems", a::defaultItems);
        server.route("app_api/workGuide/itemSearchV2", a::itemSearch);
        server.route("app_api/workGuide/detailLink", a::detailLink);
        server.route("app_api/workGuide/hotSearchCategory", a::hotSpots);
        server.route("app_api/workGuide/hotSearchCategoryDetail", a::hotSpot);
    }

    private Reply departments(Request r) {
        JSONArray list = new JSONArray();
        for (String code : codes(r, "department")) {
            list.add(new JSONObject().fluentPut("typeCode", code).fluentPut("typeValue", store.name("departments", code)));
        }
        return AccountApi.ok(list);
    }

    private Reply topics(Request r) {
        JSONArray list = new JSONArray();
        for (String code : codes(r, "category")) {
            list.add(new JSONObject().fluentPut("concernCode", code).fluentPut("concernValue", store.name("categories", code)));
        }
        return AccountApi.ok(list);
    }

    private Reply defaultItems(Request r) {
        return page(r, services(r, r.param("regionCode")), r.param("regionCode"));
    }

    private Reply itemSearch(Request r) {
        String theme = r.param("themeId");
        String org = r.param("orgCode");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : services(r, r.param("cityCode"))) {
            if ((theme == null || theme.equals(s.getString("category"))) && (org == null || org.equals(s.getString("department")))) {
                found.add(s);
            }
        }
        Reply reply = page(r, found, r.param("cityCode"));
        // the filter results are matters (WorkBean): code, name, leading department, region, and
        // their sub-items (none here)
        JSONObject body = com.alibaba.fastjson.JSON.parseObject(reply.body);
        for (Object o : body.getJSONObject("data").getJSONArray("list")) {
            JSONObject item = (JSONObject) o;
            item.fluentPut("localInnerCode", item.getString("qlInnerCode")).fluentPut("matName", item.getString("title"))
                    .fluentPut("leadDept", item.getString("department")).fluentPut("jurisCode", item.getString("regionCode"))
                    .fluentPut("subStructBasicInfoDTOList", new JSONArray());
        }
        return Reply.json(body);
    }

    private Reply detailLink(Request r) {
        String id = r.param("qlInnerCode");
        if (store.guide(id) == null) {
            return AccountApi.fail(1, "暂无该事项的办事指南");
        }
        return AccountApi.ok(PortalServer.baseUrl() + "/h5/guide/?qlInnerCode=" + id + "&department=" + r.param("department"));
    }

    /**
     * The services of a city for the request's user type ("1" personal, "2" legal; a service
     * without one is personal); all of them when the request names no user type.
     */
    private List<JSONObject> services(Request r, String cityCode) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : store.services(cityCode)) {
            if (r.param("userType") == null || r.param("userType").equals(s.getString("userType") == null ? "1" : s.getString("userType"))) {
                found.add(s);
            }
        }
        return found;
    }

    /** Category or department codes of the city's services for the user type, in catalogue order. */
    private List<String> codes(Request r, String key) {
        List<String> codes = new ArrayList<>();
        for (JSONObject s : services(r, r.param("cityCode"))) {
            if (!codes.contains(s.getString(key))) {
                codes.add(s.getString(key));
            }
        }
        return codes;
    }

    /** One page (pageNo from 1) of services as work items. */
    private Reply page(Request r, List<JSONObject> services, String regionCode) {
        int size = r.params.getIntValue("pageSize") > 0 ? r.params.getIntValue("pageSize") : 10;
        int no = Math.max(1, r.params.getIntValue("pageNo"));
        JSONArray list = new JSONArray();
        for (int i = (no - 1) * size; i < Math.min(services.size(), no * size); i++) {
            JSONObject s = services.get(i);
            JSONObject item = PortalApi.serviceItem(store, s, regionCode);
            list.add(new JSONObject()
                    .fluentPut("qlInnerCode", s.getString("id"))
                    .fluentPut("itemId", s.getString("id"))
                    .fluentPut("themeId", new JSONArray().fluentAdd(s.getString("category")))
                    .fluentPut("title", s.getString("name"))
                    .fluentPut("department", item.getString("orgName"))
                    .fluentPut("orgCode", s.getString("department"))
                    .fluentPut("url", item.getString("guideUrl"))
                    .fluentPut("time", store.guide(s.getString("id")) == null ? "" : store.guide(s.getString("id")).getString("timeLimit"))
                    .fluentPut("hot", i < 3)
                    .fluentPut("regionCode", item.getString("regionCode"))
                    .fluentPut("isAppWebApply", "1"));
        }
        return AccountApi.ok(new JSONObject().fluentPut("list", list).fluentPut("total", services.size()));
    }

    /** The hot spots for the user type ("1" personal, "2" legal), without their directories. */
    private Reply hotSpots(Request r) {
        JSONArray list = new JSONArray();
        for (Object o : store.data.getJSONArray("hotSpots")) {
            JSONObject spot = (JSONObject) o;
            if (spot.getString("userType").equals(r.param("userType"))) {
                list.add(new JSONObject().fluentPut("id", spot.getString("id")).fluentPut("name", spot.getString("name"))
                        .fluentPut("description", spot.getString("description")).fluentPut("image", ""));
            }
        }
        return AccountApi.ok(list);
    }

    /**
     * One hot spot (eventId) with its directories; each directory lists the services of the city
     * as events of type "2" (a guide page), and shows no items when the city offers none of them.
     */
    private Reply hotSpot(Request r) {
        for (Object o : store.data.getJSONArray("hotSpots")) {
            JSONObject spot = (JSONObject) o;
            if (spot.getString("id").equals(r.param("eventId"))) {
                List<JSONObject> offered = store.services(r.param("cityCode"));
                JSONArray dirs = new JSONArray();
                for (Object d : spot.getJSONArray("dirs")) {
                    JSONObject dir = (JSONObject) d;
                    JSONArray events = new JSONArray();
                    for (JSONObject s : offered) {
                        if (dir.getJSONArray("services").contains(s.getString("id"))) {
                            events.add(new JSONObject().fluentPut("eventId", s.getString("id")).fluentPut("eventType", "2")
                                    .fluentPut("name", s.getString("name"))
                                    .fluentPut("workUrl", PortalApi.serviceItem(store, s, r.param("cityCode")).getString("guideUrl")));
                        }
                    }
                    dirs.add(new JSONObject().fluentPut("id", dir.getString("id")).fluentPut("name", dir.getString("name"))
                            .fluentPut("itemsVisible", !events.isEmpty()).fluentPut("events", events));
                }
                return AccountApi.ok(new JSONObject().fluentPut("id", spot.getString("id")).fluentPut("name", spot.getString("name"))
                        .fluentPut("description", spot.getString("description")).fluentPut("subEventDirs", dirs));
            }
        }
        return AccountApi.fail(1, "热点不存在");
    }
}
