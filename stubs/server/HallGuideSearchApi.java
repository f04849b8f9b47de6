package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The service-hall search page (SearchBootServiceController; a server-driven page in the
 * {success, data: {data, hierarchy, container}} shape the Tesseract instance renders):
 * - portal/ticket/searchHistory?siteId=: the page's history card zw_function_search_history_438
 *   (fields.list and events empty: the app adds its own searches and their events);
 * - portal/ticket/search?siteId=&keyword=: one card per matter of the site's region whose name or
 *   keywords hold the keyword (title, department); none found gives a page without cards.
 */
final class HallGuideSearchApi {

    private static final String HISTORY = "zw_function_search_history_438";

    private final PortalStore store;

    private HallGuideSearchApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        HallGuideSearchApi a = new HallGuideSearchApi(server.store);
        server.route("portal/ticket/searchHistory", a::history);
        server.route("portal/ticket/search", a::search);
    }

    private Reply history(Request r) {
        JSONObject data = new JSONObject().fluentPut(HISTORY, new JSONObject().fluentPut("tag", HISTORY)
                .fluentPut("type", "zw_function_search_history")
                .fluentPut("fields", new JSONObject().fluentPut("title", "搜索历史").fluentPut("list", new JSONArray()))
                .fluentPut("events", new JSONObject()));
        return page(data, "zw_function_search_history");
    }

    private Reply search(Request r) {
        String word = r.param("keyword") == null ? "" : r.param("keyword").trim();
        JSONObject data = new JSONObject();
        for (JSONObject s : store.services(r.param("siteId"))) {
            if (!word.isEmpty() && (s.getString("name") + " " + s.getString("keywords")).contains(word)) {
                String key = "zw_search_guide_" + s.getString("id");
                data.put(key, new JSONObject().fluentPut("tag", key).fluentPut("type", "zw_search_guide")
                        .fluentPut("fields", new JSONObject().fluentPut("title", s.getString("name"))
                                .fluentPut("department", store.name("departments", s.getString("department")))));
            }
        }
        return page(data, "zw_search_guide");
    }

    private static Reply page(JSONObject data, String template) {
        JSONArray root = new JSONArray();
        root.addAll(data.keySet());
        JSONObject body = new JSONObject()
                .fluentPut("container", new JSONObject().fluentPut("data", new JSONArray().fluentAdd(new JSONObject()
                        .fluentPut("name", template).fluentPut("version", "1")
                        .fluentPut("type", new JSONArray().fluentAdd(template))
                        .fluentPut("containerType", "dinamicx").fluentPut("url", ""))))
                .fluentPut("hierarchy", new JSONObject().fluentPut("root", "root")
                        .fluentPut("structure", new JSONObject().fluentPut("root", root)))
                .fluentPut("data", data)
                .fluentPut("endpoint", new JSONObject().fluentPut("protocolVersion", "3.0"))
                .fluentPut("linkage", new JSONObject());
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", body));
    }
}
