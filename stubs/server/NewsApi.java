package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The news pages of the business server (the data layer's NewsService, base app_api/):
 * - GET app_api/home/getNewsCategory?cityCode: the news categories ("newsCategories" in the data)
 *   as data.categoryList [{id, name}].
 * - GET app_api/home/newsList?categoryId&pageNo&pageSize&cityCode: the news of that category
 *   published for the city or a region above it, newest first, one page (pageNo from 1; no
 *   pageSize: all) as data [{title, excerpter, url, publishTime, type 0 (text), likeNum,
 *   commentNum}]; an unknown category has none.
 */
final class NewsApi {

    private final PortalStore store;

    private NewsApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        NewsApi a = new NewsApi(server.store);
        server.route("app_api/home/getNewsCategory", a::categories);
        server.route("app_api/home/newsList", a::list);
    }

    private Reply categories(Request r) {
        return AccountApi.ok(new JSONObject().fluentPut("categoryList", store.data.getJSONArray("newsCategories")));
    }

    private Reply list(Request r) {
        List<JSONObject> found = store.items("news", r.param("cityCode"));
        found.removeIf(n -> !n.getString("category").equals(r.param("categoryId")));
        found.sort((a, b) -> b.getString("date").compareTo(a.getString("date")));
        int size = r.params.getIntValue("pageSize") > 0 ? r.params.getIntValue("pageSize") : found.size();
        int from = (Math.max(1, r.params.getIntValue("pageNo")) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            JSONObject n = found.get(i);
            page.add(new JSONObject()
                    .fluentPut("title", n.getString("title"))
                    .fluentPut("excerpter", store.region(n.getString("region")).getString("name"))
                    .fluentPut("url", PortalServer.baseUrl() + "/h5/news/" + n.getString("id") + "?from=app")
                    .fluentPut("publishTime", n.getString("date"))
                    .fluentPut("type", 0)
                    .fluentPut("likeNum", 0)
                    .fluentPut("commentNum", 0));
        }
        return AccountApi.ok(page);
    }
}
