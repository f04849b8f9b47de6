package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Endpoints of the older data layer (com.midanor.dtdataengine: RetrofitUtil's business server,
 * the "app" prefix), in its {success, resultCode, errorDetail, data} envelope:
 * - app_api/selectServiceWithExhibition: an exhibition (a named group of service tiles) with the
 *   services of the region cityId and the regions above it (each tile's status is the service's
 *   "status" in the data, 4 under maintenance, else 1). Without a token the public group is
 *   shown; a token that is no live session answers resultCode 3, one whose session ran out 20
 *   (the two codes the app's TokenInterceptor broadcasts token expiry on).
 * - app_api/home/selectNewMessage: the region's announcements as the home page's notice ticker.
 * - app_api/city/template: the home template of a city (the region's name as its title): the
 *   region's own "template" in the data, else 0, the province's general home.
 * - app_api/weex/getResource: the Weex bundle of a site's home ("weexHomes", served by WeexApi);
 *   without one the answer has no url and the app falls back to the city's template.
 * - app_api/addServiceMaintenanceMarkup: "notify me later" on a service under maintenance, kept
 *   per signed-in user (a dead session: code 3 or 20, as above).
 * - app_api/selectExhibitionServiceByUserId, addHotExhibitionService, deleteHotExhibitionService:
 *   the signed-in user's subscribed services (none without a session), kept here per user in
 *   the user's order; app_api/userOrdering (POST) sets the whole list in a new order (ids in
 *   serviceIdStr, comma-joined; none clears it).
 * - app_api/selectServiceOrderStatus?token=&serviceId=&url=: whether the signed-in user subscribed
 *   the service of an H5 page (its id, else the guide page its url is), as {count: 1 subscribed, 0
 *   not (also without a token), 2 the page is no service; serviceId; serviceImg}.
 * - app_api/selectServiceGroupByCategoryId: the region's services grouped by their category.
 * - app_api/selectPageExhibition: a subject page ("subjects" in the data) as its booths: the
 *   region's services of the subject's category (type 1), then its news (type 2, each a text
 *   item: type 5, modality 2); an unknown page has none.
 * - api/v1/appSearch/search (the search server): the region's hits for a word, grouped by category
 *   code (01 services as tiles, 02 their work guides, 03 news; 04 subjects, none published), each
 *   group from startNo, at most size (region codes as the search server writes them: searchRegion).
 * - api/v1/appSearch/hotwords: the region's hot words (GET; the data layer's search repository
 *   and the Volley SearchHotWordsController both ask it, either with a plain region code or with
 *   the search server's, in one {success, resultCode, data} shape), and a searched word (POST; an
 *   empty word is refused).
 * - app_api/user/auditHeadPicture?token= (or the token header: the gov user centre's avatar,
 *   AvatorUploadFragment): a signed-in user's new avatar, sent for review as the
 *   form's "headpicture" file (multipart), kept and served back as the user's head picture (the
 *   me page's user card, the user info's headpicture); a form without one is refused, a dead
 *   session is code 3 or 20.
 */
final class DataEngineApi {

    private final PortalStore store;
    private final String address;
    private final Map<String, Set<Integer>> subscriptions = new HashMap<>();
    private final Map<String, Set<Integer>> notifyLater = new HashMap<>();

    private DataEngineApi(PortalStore store, String address) {
        this.store = store;
        this.address = address;
    }

    static void register(PortalServer server) {
        DataEngineApi a = new DataEngineApi(server.store, server.address);
        server.route("app_api/selectServiceWithExhibition", a::exhibition);
        server.route("app_api/home/selectNewMessage", a::notices);
        server.route("app_api/city/template", a::cityTemplate);
        server.route("app_api/weex/getResource", a::weexResource);
        server.route("app_api/addServiceMaintenanceMarkup", a::notifyLater);
        server.route("app_api/selectExhibitionServiceByUserId", a::subscribed);
        server.route("app_api/addHotExhibitionService", a::subscribe);
        server.route("app_api/deleteHotExhibitionService", a::unsubscribe);
        server.route("app_api/selectServiceOrderStatus", a::serviceOrderStatus);
        server.route("app_api/userOrdering", a::ordering);
        server.route("app_api/selectPageExhibition", a::page);
        server.route("app_api/selectServiceGroupByCategoryId", a::byCategory);
        server.route("api/v1/appSearch/search", a::search);
        server.route("api/v1/appSearch/hotwords", a::hotWords);
        server.route("app_api/user/auditHeadPicture", a::headPicture);
    }

    /** A session that ran out is code 20 (sign in again); a token that is no session, code 3. */
    private Reply expired(Request r) {
        if (store.timedOut(r.param("token"))) {
            return Reply.json(new JSONObject().fluentPut("success", false)
                    .fluentPut("resultCode", 20).fluentPut("errorDetail", "用户登录失效，请重新登录"));
        }
        return Reply.json(new JSONObject().fluentPut("success", false)
                .fluentPut("resultCode", 3).fluentPut("errorDetail", "登录已过期，请重新登录"));
    }

    private JSONObject tile(JSONObject s, String cityId) {
        String id = s.getString("id");
        return new JSONObject()
                .fluentPut("serviceId", Integer.parseInt(id.replaceAll("\\D", "")))
                .fluentPut("serviceName", s.getString("name"))
                .fluentPut("serviceImg", "http://" + address + "/h5/img/" + id + ".png")
                .fluentPut("url", "http://" + address + "/h5/guide/" + id)
                .fluentPut("status", s.containsKey("status") ? s.getIntValue("status") : 1)
                .fluentPut("type", 1)
                .fluentPut("ownerCityCode", cityId)
                .fluentPut("ownerCityName", store.region(cityId) == null ? "" : store.region(cityId).getString("name"));
    }

    private Reply notices(Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject a : store.items("announcements", r.param("cityCode"))) {
            list.add(new JSONObject().fluentPut("title", a.getString("title")).fluentPut("type", "announce")
                    .fluentPut("url", "http://" + address + "/h5/notice/" + a.getString("id")));
        }
        return AccountApi.ok(list);
    }

    private Reply cityTemplate(Request r) {
        JSONObject region = store.region(r.param("code"));
        return AccountApi.ok(new JSONObject().fluentPut("template", region == null ? 0 : region.getIntValue("template"))
                .fluentPut("newsExtendFor", "")
                .fluentPut("title4", region == null ? "" : region.getString("name")));
    }

    private Reply notifyLater(Request r) {
        String user = userId(r);
        if (user == null) {
            return expired(r);
        }
        synchronized (notifyLater) {
            notifyLater.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(Integer.parseInt(r.param("serviceId")));
        }
        return AccountApi.ok(null);
    }

    private Reply weexResource(Request r) {
        String code = r.param("cityCode");
        JSONObject weex = code == null ? null : store.data.getJSONObject("weexHomes").getJSONObject(code);
        if (weex == null) {
            return AccountApi.ok(new JSONObject());
        }
        return AccountApi.ok(new JSONObject().fluentPut("url", PortalServer.baseUrl() + "/" + WeexApi.path(code))
                .fluentPut("mainFile", weex.getString("mainFile")));
    }

    private Reply headPicture(Request r) {
        PortalStore.User u = store.sessionUser(r.param("token") != null ? r.param("token") : r.header("token"));
        if (u == null) {
            return expired(r);
        }
        String form = new String(r.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        String kept = form.contains("name=\"headpicture\"; filename=") ? UploadApi.keep(store, r) : null;
        if (kept == null) {
            return AccountApi.fail(1, "请上传图片文件");
        }
        u.headPicture = kept;
        return AccountApi.ok(null);
    }

    /** The user of a live session, null without a token; throws nothing for a dead one. */
    private String userId(Request r) {
        PortalStore.User u = store.sessionUser(r.param("token"));
        return u == null ? null : u.id;
    }

    private Reply subscribed(Request r) {
        String token = r.param("token");
        String user = userId(r);
        if (token != null && !token.isEmpty() && user == null) {
            return expired(r);
        }
        JSONArray list = new JSONArray();
        if (user != null) {
            Set<Integer> ids;
            synchronized (subscriptions) {
                ids = new LinkedHashSet<>(subscriptions.getOrDefault(user, new LinkedHashSet<>()));
            }
            Map<Integer, JSONObject> offered = new HashMap<>();
            for (JSONObject s : store.services(r.param("cityCode"))) {
                offered.put(Integer.parseInt(s.getString("id").replaceAll("\\D", "")), s);
            }
            for (Integer id : ids) {
                if (offered.containsKey(id)) {
                    list.add(tile(offered.get(id), r.param("cityCode")));
                }
            }
        }
        return AccountApi.ok(list);
    }

    private Reply subscribe(Request r) {
        String user = userId(r);
        if (user == null) {
            return expired(r);
        }
        synchronized (subscriptions) {
            for (String id : r.param("serviceId").split(",")) {
                subscriptions.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(Integer.parseInt(id.trim()));
            }
        }
        return AccountApi.ok(null);
    }

    private Reply unsubscribe(Request r) {
        String user = userId(r);
        if (user == null) {
            return expired(r);
        }
        synchronized (subscriptions) {
            for (String id : r.param("serviceId").split(",")) {
                subscriptions.getOrDefault(user, new LinkedHashSet<>()).remove(Integer.parseInt(id.trim()));
            }
        }
        return AccountApi.ok(null);
    }

    private Reply serviceOrderStatus(Request r) {
        String token = r.param("token");
        String user = userId(r);
        if (token != null && !token.isEmpty() && user == null) {
            return expired(r);
        }
        JSONObject service = null;
        for (Object o : store.data.getJSONArray("services")) {
            JSONObject s = (JSONObject) o;
            String id = s.getString("id");
            if (id.replaceAll("\\D", "").replaceFirst("^0+", "").equals(r.param("serviceId"))
                    || r.param("serviceId") == null && r.param("url") != null && r.param("url").contains("/h5/guide/" + id)) {
                service = s;
                break;
            }
        }
        if (service == null) {
            return AccountApi.ok(new JSONObject().fluentPut("count", 2));
        }
        int serviceId = Integer.parseInt(service.getString("id").replaceAll("\\D", ""));
        boolean subscribed;
        synchronized (subscriptions) {
            subscribed = user != null && subscriptions.getOrDefault(user, new LinkedHashSet<>()).contains(serviceId);
        }
        return AccountApi.ok(new JSONObject().fluentPut("count", subscribed ? 1 : 0).fluentPut("serviceId", String.valueOf(serviceId))
                .fluentPut("serviceImg", "http://" + address + "/h5/img/" + service.getString("id") + ".png"));
    }

    private Reply exhibition(Request r) {
        String token = r.param("token");
        if (token != null && !token.isEmpty() && store.sessionUser(token) == null) {
            return expired(r);
        }
        String cityId = r.param("cityId");
        String code = r.param("exhibitionCode") != null ? r.param("exhibitionCode") : r.param("exhibitionId");
        JSONArray services = new JSONArray();
        for (JSONObject s : store.services(cityId)) {
            services.add(tile(s, cityId));
        }
        JSONObject data = new JSONObject()
                .fluentPut("code", code)
                .fluentPut("exhibitionRangeDo", new JSONObject().fluentPut("color", "#1492FF").fluentPut("layoutType", 1))
                .fluentPut("exhibitionInfo", new JSONObject().fluentPut("name", "热门服务").fluentPut("intro", "").fluentPut("img", ""))
                .fluentPut("serviceInfo", services);
        return AccountApi.ok(data);
    }

    private Reply hotWords(Request r) {
        if (!"POST".equals(r.method)) {
            return AccountApi.ok(PortalApi.hotWords(store, searchRegion(r.param("regionCode"))));
        }
        String word = r.param("word");
        if (word == null || word.trim().isEmpty()) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("resultCode", 1)
                    .fluentPut("errorDetail", "搜索词为空"));
        }
        return AccountApi.ok(null);
    }

    /**
     * The search server's region codes: a county's code with "999" appended, a city's first four
     * digits with "99", the province's first two with "9900"; other codes stand as they are.
     */
    static String searchRegion(String code) {
        if (code == null) {
            return null;
        } else if (code.length() == 9 && code.endsWith("999")) {
            return code.substring(0, 6);
        } else if (code.length() == 6 && code.endsWith("9900")) {
            return code.substring(0, 2) + "0000";
        } else if (code.length() == 6 && code.endsWith("99")) {
            return code.substring(0, 4) + "00";
        }
        return code;
    }

    private static JSONObject hit(int serviceId, String title, String url) {
        return new JSONObject().fluentPut("serviceId", serviceId).fluentPut("serviceName", title)
                .fluentPut("title", title).fluentPut("serviceImg", "").fluentPut("url", url);
    }

    private Reply search(Request r) {
        String word = r.param("word");
        String regionCode = searchRegion(r.param("regionCode"));
        String categories = r.param("categoryCode") == null ? "01,02,03,04" : r.param("categoryCode");
        int start = Math.max(0, r.params.getIntValue("startNo"));
        int size = r.params.getIntValue("size") > 0 ? r.params.getIntValue("size") : 10;
        Map<String, JSONArray> groups = new HashMap<>();
        for (String c : new String[]{"01", "02", "03", "04"}) {
            groups.put(c, new JSONArray());
        }
        for (JSONObject s : store.search(word, regionCode)) {
            JSONObject tile = tile(s, regionCode).fluentPut("title", s.getString("name"));
            groups.get("01").add(tile);
            if (store.guide(s.getString("id")) != null) {
                groups.get("02").add(PortalApi.guideHit(s, tile.getIntValue("serviceId"), "http://" + address + "/h5/guide/" + s.getString("id")));
            }
        }
        for (JSONObject n : store.items("news", regionCode)) {
            if (word != null && !word.trim().isEmpty() && n.getString("title").contains(word.trim())) {
                groups.get("03").add(hit(0, n.getString("title"), "http://" + address + "/h5/news/" + n.getString("id")));
            }
        }
        JSONArray results = new JSONArray();
        for (String c : categories.split(",")) {
            JSONArray all = groups.get(c.trim());
            if (all == null) {
                continue;
            }
            JSONArray page = new JSONArray();
            for (int i = start; i < Math.min(all.size(), start + size); i++) {
                page.add(all.get(i));
            }
            results.add(new JSONObject().fluentPut("categoryCode", c.trim()).fluentPut("total", all.size()).fluentPut("hits", page));
        }
        return AccountApi.ok(new JSONObject().fluentPut("results", results));
    }

    private Reply ordering(Request r) {
        String user = userId(r);
        if (user == null) {
            return expired(r);
        }
        Set<Integer> ids = new LinkedHashSet<>();
        String list = r.param("serviceIdStr");
        if (list != null && !list.trim().isEmpty()) {
            for (String id : list.split(",")) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        synchronized (subscriptions) {
            subscriptions.put(user, ids);
        }
        return AccountApi.ok(null);
    }

    private Reply byCategory(Request r) {
        String cityId = r.param("cityId");
        Map<String, JSONArray> groups = new java.util.LinkedHashMap<>();
        for (JSONObject s : store.services(cityId)) {
            JSONObject tile = tile(s, cityId);
            groups.computeIfAbsent(s.getString("category"), k -> new JSONArray())
                    .add(tile.fluentPut("img", tile.getString("serviceImg")));
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
            data.add(new JSONObject()
                    .fluentPut("serviceCategoryDataBo", new JSONObject().fluentPut("name", store.name("categories", g.getKey())))
                    .fluentPut("serviceInfoDos", g.getValue()));
        }
        return AccountApi.ok(data);
    }

    private Reply page(Request r) {
        String cityCode = r.param("cityCode");
        JSONArray booths = new JSONArray();
        for (Object o : store.data.getJSONArray("subjects")) {
            JSONObject subject = (JSONObject) o;
            if (!subject.getString("id").equals(r.param("pageId"))) {
                continue;
            }
            JSONArray apps = new JSONArray();
            for (JSONObject s : store.services(cityCode)) {
                if (s.getString("category").equals(subject.getString("category"))) {
                    apps.add(tile(s, cityCode).fluentPut("id", tile(s, cityCode).getIntValue("serviceId")).fluentPut("type", 1));
                }
            }
            JSONArray news = new JSONArray();
            for (JSONObject n : store.items("news", cityCode)) {
                if (subject.getJSONArray("news").contains(n.getString("id"))) {
                    news.add(new JSONObject().fluentPut("id", Integer.parseInt(n.getString("id").replaceAll("\\D", "")))
                            .fluentPut("type", 5).fluentPut("modality", 2).fluentPut("title", n.getString("title"))
                            .fluentPut("intro", n.getString("title")).fluentPut("create_at", n.getString("date"))
                            .fluentPut("link_type", "1").fluentPut("link_content", "http://" + address + "/h5/news/" + n.getString("id")));
                }
            }
            booths.add(new JSONObject().fluentPut("type", 1).fluentPut("data", apps));
            booths.add(new JSONObject().fluentPut("type", 2).fluentPut("data", news));
        }
        return AccountApi.ok(booths);
    }
}
