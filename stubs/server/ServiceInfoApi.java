package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The older app's service lookup by id (base app_api/), as the DD container's biz.app.open and
 * subscribe calls ask it:
 * - GET app_api/selectServiceInfoByIdArr?idArray=1,2&exhibitionId=&cityCode=: the services of
 *   portal-data.json whose number (S001 is 1) the comma-separated idArray names, in its order, as
 *   rows {id, serviceId, serviceName, serviceImg, url (the service's page), type 1 (an H5 page),
 *   level (the service's, else 1: anyone), status 1}; unknown ids are left out.
 * - GET app_api/selectServiceByPage?cityId=&page=&token=: the service market's tiled list: the
 *   city's services (its own and its ancestors') grouped by category in portal-data.json's order,
 *   two categories a page, as {currentPage, totalPage, data: [{serviceCategoryDataBo: {name},
 *   serviceInfoDos: [service rows as above]}]}; a page past the last has no rows; a token of no
 *   session answers code 3.
 * - POST api/v2/appSearch/searchAtgV2 (base search/) {word, regionCode, startNo, size,
 *   categoryCode}: the older search screen's search, one result group per code of the
 *   comma-separated categoryCode (all when empty): "01" the region's services matching the word
 *   (rows as above, title the service's name), "02" their work guides (title "<name>办事指南",
 *   url the guide page), each {categoryCode, total, hits: size rows from startNo}; other codes
 *   have no rows.
 * - POST app_api/selectServiceInfoByCondition {id}: that one service in the names the middle
 *   generation's service lookup reads (QueryServicePresenter: serviceId, name, img, url, type,
 *   level, status, ownerCityName: the first region it is offered in), none for an unknown id.
 */
final class ServiceInfoApi {

    private final PortalStore store;
    private final String address;

    private ServiceInfoApi(PortalStore store, String address) {
        this.store = store;
        this.address = address;
    }

    static void register(PortalServer server) {
        ServiceInfoApi a = new ServiceInfoApi(server.store, server.address);
        server.route("app_api/selectServiceInfoByIdArr", a::byIds);
        server.route("app_api/selectServiceByPage", a::byPage);
        server.route("api/v2/appSearch/searchAtgV2", a::search);
        server.route("app_api/selectServiceInfoByCondition", a::byCondition);
    }

    private Reply byCondition(Request r) {
        JSONArray found = new JSONArray();
        for (Object o : store.data.getJSONArray("services")) {
            JSONObject s = (JSONObject) o;
            JSONObject row = row(s);
            if (String.valueOf(row.getIntValue("serviceId")).equals(r.param("id"))) {
                JSONObject region = store.region(s.getJSONArray("regions").getString(0));
                found.add(new JSONObject().fluentPut("serviceId", row.getIntValue("serviceId")).fluentPut("sort", 0)
                        .fluentPut("name", row.getString("serviceName")).fluentPut("img", row.getString("serviceImg"))
                        .fluentPut("url", row.getString("url")).fluentPut("type", row.getIntValue("type"))
                        .fluentPut("level", row.getIntValue("level")).fluentPut("status", row.getIntValue("status"))
                        .fluentPut("subscribe", 0).fluentPut("isSharing", 0)
                        .fluentPut("ownerCityName", region == null ? "" : region.getString("name")));
            }
        }
        return AccountApi.ok(found);
    }

    private Reply search(Request r) {
        List<JSONObject> found = store.search(r.param("word"), r.param("regionCode"));
        String scope = r.param("categoryCode");
        int start = Math.max(0, r.params.getIntValue("startNo"));
        int size = r.params.getIntValue("size") > 0 ? r.params.getIntValue("size") : 10;
        JSONArray results = new JSONArray();
        for (String code : (scope == null || scope.isEmpty() ? "01,02" : scope).split(",")) {
            JSONArray all = new JSONArray();
            for (JSONObject s : found) {
                if ("01".equals(code)) {
                    all.add(row(s).fluentPut("title", s.getString("name")));
                } else if ("02".equals(code) && store.guide(s.getString("id")) != null) {
                    all.add(row(s).fluentPut("title", s.getString("name") + "办事指南")
                            .fluentPut("url", PortalApi.serviceItem(store, s, r.param("regionCode")).getString("guideUrl")));
                }
            }
            JSONArray hits = new JSONArray();
            for (int i = start; i < Math.min(all.size(), start + size); i++) {
                hits.add(all.get(i));
            }
            results.add(new JSONObject().fluentPut("categoryCode", code).fluentPut("total", all.size()).fluentPut("hits", hits));
        }
        return AccountApi.ok(new JSONObject().fluentPut("results", results));
    }

    private static final int CATEGORIES_A_PAGE = 2;

    private Reply byPage(Request r) {
        String token = r.param("token");
        if (token != null && !token.isEmpty() && store.sessionUser(token) == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        List<JSONObject> services = store.services(r.param("cityId"));
        JSONArray groups = new JSONArray();
        for (Object o : store.data.getJSONArray("categories")) {
            JSONObject category = (JSONObject) o;
            JSONArray rows = new JSONArray();
            for (JSONObject s : services) {
                if (category.getString("code").equals(s.getString("category"))) {
                    rows.add(row(s));
                }
            }
            if (!rows.isEmpty()) {
                groups.add(new JSONObject().fluentPut("serviceCategoryDataBo",
                        new JSONObject().fluentPut("name", category.getString("name"))).fluentPut("serviceInfoDos", rows));
            }
        }
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        int total = (groups.size() + CATEGORIES_A_PAGE - 1) / CATEGORIES_A_PAGE;
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * CATEGORIES_A_PAGE; i >= 0 && i < groups.size() && i < page * CATEGORIES_A_PAGE; i++) {
            shown.add(groups.get(i));
        }
        return AccountApi.ok(new JSONObject().fluentPut("currentPage", page).fluentPut("totalPage", total)
                .fluentPut("data", shown));
    }

    private JSONObject row(JSONObject s) {
        String id = s.getString("id");
        int number = Integer.parseInt(id.replaceAll("\\D", ""));
        return new JSONObject()
                .fluentPut("id", number)
                .fluentPut("serviceId", number)
                .fluentPut("serviceName", s.getString("name"))
                .fluentPut("serviceImg", "http://" + address + "/h5/img/" + id + ".png")
                .fluentPut("url", "http://" + address + "/h5/guide/" + id)
                .fluentPut("type", 1)
                .fluentPut("level", s.containsKey("level") ? s.getIntValue("level") : 1)
                .fluentPut("status", 1);
    }

    private Reply byIds(Request r) {
        List<String> ids = Arrays.asList(String.valueOf(r.param("idArray")).split(","));
        JSONArray rows = new JSONArray();
        for (String wanted : ids) {
            for (Object o : store.data.getJSONArray("services")) {
                JSONObject s = (JSONObject) o;
                String id = s.getString("id");
                String number = String.valueOf(Integer.parseInt(id.replaceAll("\\D", "")));
                if (number.equals(wanted.trim())) {
                    rows.add(row(s));
                }
            }
        }
        return AccountApi.ok(rows);
    }
}
