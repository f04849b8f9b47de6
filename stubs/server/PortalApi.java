package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stand-in for the portal endpoints of the start, the home page and search:
 * - portal/gray/validate (NetworkUtil.syncNetworkRouterTable): the router table, every route
 *   pointing back at this server; a user or phone in the gray release of that switch ("app"
 *   grayRelease) gets the gray table (gray true, every route under the gray path prefix, which
 *   PortalServer strips);
 * - portal/athena/show and the gateway's athenaShow* operations: a server-driven page (container,
 *   hierarchy, data per component) built from the page's component list in the data file, filled
 *   for the site (region) asked for and, when signed in, for the user; portal/athena/show answers
 *   the page body under "data" (its global at data.global, as the page fragment reads it); a
 *   component marked hasMore lets the page load more: portal/athena/showMore answers the
 *   "<pageId>_MORE" list, the page body itself (global at the top, as the load more reads it);
 * - portal/person/authCodeLogin: an auth code (app_api/user/getAuthCode) exchanged for a psid;
 * - search: hot words (api/v1/appSearch/hotwordsAtg), suggestions (suggestAtg) and the paged
 *   service search (portal/search/multiSearch/appSearch), in {success, data} envelopes; the
 *   older search endpoints (lockedRegion, api/v2/appSearch/search: results grouped by category
 *   code, region codes as the search server writes them, a guide hit with its service's code,
 *   department, user type and online application) in {success, resultCode, data}; their hot words (api/v1/appSearch/hotwords) are
 *   DataEngineApi's.
 */
final class PortalApi {

    private static final String[][] ROUTES = {
            {"portal", ""}, {"appPlatform", "app"}, {"message", "message"}, {"zwfw", "zwfw"}, {"city", "city"},
            {"cardHolder", "card"}, {"evaluate", "evaluate"}, {"search", "search"}, {"analysis", "analysis"}};

    /** The account levels as the app names them (1 to 3). */
    private static final String[] LEVELS = {"", "未实名认证", "初级实名认证", "高级实名认证"};

    private final PortalStore store;
    private final String address;

    private PortalApi(PortalStore store, String address) {
        this.store = store;
        this.address = address;
    }

    static void register(PortalServer server) {
        PortalApi a = new PortalApi(server.store, server.address);
        server.route("portal/gray/validate", a::routerTable);
        server.route("portal/athena/show", a::athenaShow);
        server.route("portal/athena/showMore", a::athenaShowMore);
        server.route("portal/person/authCodeLogin", a::authCodeLogin);
        server.route("api/v1/appSearch/hotwordsAtg", a::hotWordsAtg);
        server.route("api/v1/appSearch/suggestAtg", a::suggest);
        server.route("portal/search/multiSearch/appSearch", a::multiSearch);
        server.route("api/v2/appSearch/search", a::searchV2);
        server.route("api/v1/appSearch/lockedRegion", a::lockedRegion);
    }

    private static Reply ok(Object data) {
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", data));
    }

    private Reply routerTable(Request r) {
        int colon = address.lastIndexOf(':');
        JSONObject gray = store.app().getJSONObject("grayRelease");
        boolean inGray = gray != null && gray.getString("switch").equals(r.param("name"))
                && (gray.getJSONArray("userIds").contains(r.param("userId"))
                || gray.getJSONArray("mobiles").contains(r.param("mobile")));
        String prefix = inGray ? "/" + gray.getString("pathPrefix") : "";
        JSONObject table = new JSONObject();
        for (String[] route : ROUTES) {
            String port = address.substring(colon + 1) + prefix + (route[1].isEmpty() ? "" : "/" + route[1]);
            table.put(route[0], new JSONObject().fluentPut("host", "http://" + address.substring(0, colon)).fluentPut("port", port));
        }
        return ok(new JSONObject().fluentPut("gray", inGray).fluentPut("outerData", table.toJSONString()));
    }

    private Reply athenaShow(Request r) {
        String token = r.param("token") != null ? r.param("token") : r.header("psid") != null ? r.header("psid") : r.header("token");
        return ok(page(store, r.params, store.sessionUser(token)).getJSONObject("data"));
    }

    /**
     * portal/athena/showMore {pageId, ..., global} (BaseTesseractFragment's load more): the next
     * components of that page, the data file's "<pageId>_MORE" list, for the site the first
     * page's global names.
     */
    private Reply athenaShowMore(Request r) {
        JSONObject param = new JSONObject(new java.util.LinkedHashMap<>(r.params));
        JSONObject global = param.getJSONObject("global");
        if (param.getString("siteId") == null && global != null) {
            param.put("siteId", global.getString("siteId"));
        }
        param.remove("sceneCode");
        param.put("pageId", param.getString("pageId") + "_MORE");
        String token = r.param("token") != null ? r.param("token") : r.header("psid") != null ? r.header("psid") : r.header("token");
        return Reply.json(page(store, param, store.sessionUser(token)).getJSONObject("data"));
    }

    private Reply authCodeLogin(Request r) {
        User u = store.takeAuthCode(r.param("authCode"));
        if (u == null) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorDetail", "授权码无效或已使用"));
        }
        return ok(store.openSession(u));
    }

    private Reply hotWordsAtg(Request r) {
        return ok(hotWords(store, r.param("regionCode")));
    }

    private Reply suggest(Request r) {
        String word = r.param("word");
        int size = r.params.getIntValue("size") > 0 ? r.params.getIntValue("size") : 6;
        JSONArray suggest = new JSONArray();
        if (word != null && !word.isEmpty()) {
            for (JSONObject s : store.services(r.param("regionCode"))) {
                if (suggest.size() < size && (s.getString("name") + s.getString("keywords")).contains(word)) {
                    suggest.add(s.getString("name"));
                }
            }
        }
        return ok(new JSONObject().fluentPut("name", word).fluentPut("suggest", suggest));
    }

    private Reply multiSearch(Request r) {
        JSONObject region = r.params.getJSONObject("regionInfo");
        String regionCode = region == null ? null : region.getString("regionCode");
        List<JSONObject> found = store.search(r.param("word"), regionCode);
        int pageSize = r.params.getIntValue("pageSize") > 0 ? r.params.getIntValue("pageSize") : 10;
        int current = Math.max(1, r.params.getIntValue("current"));
        JSONArray list = new JSONArray();
        for (int i = (current - 1) * pageSize; i < Math.min(found.size(), current * pageSize); i++) {
            list.add(serviceItem(store, found.get(i), regionCode));
        }
        return ok(new JSONObject().fluentPut("total", found.size()).fluentPut("current", current)
                .fluentPut("pageSize", pageSize).fluentPut("list", list));
    }

    /** The search lock: how far down the region tree the search follows the chosen site (portal-data.json "app"."searchLocked"). */
    private Reply lockedRegion(Request r) {
        return AccountApi.ok(new JSONObject().fluentPut("locked", store.data.getJSONObject("app").getString("searchLocked")));
    }

    /**
     * Grouped search: services, their work guides and news matching the word, each group a
     * category code with its hits from startNo, at most size; a categoryCode (or a comma list of
     * them) asks for those groups: by name (service, guide, news) as the older screens ask, or by
     * number (01, 02, 03) as the live search asks, and answered under the same kind of code.
     */
    private Reply searchV2(Request r) {
        String word = r.param("word");
        String regionCode = DataEngineApi.searchRegion(r.param("regionCode"));
        String only = r.param("categoryCode");
        int start = Math.max(0, r.params.getIntValue("startNo"));
        int size = r.params.getIntValue("size") > 0 ? r.params.getIntValue("size") : 10;
        List<JSONObject> services = store.search(word, regionCode);
        JSONArray results = new JSONArray();
        JSONArray hits = new JSONArray();
        JSONArray guides = new JSONArray();
        for (JSONObject s : services) {
            JSONObject item = serviceItem(store, s, regionCode);
            int serviceId = Integer.parseInt(s.getString("id").replaceAll("\\D", ""));
            hits.add(new JSONObject().fluentPut("serviceId", serviceId).fluentPut("serviceName", s.getString("name"))
                    .fluentPut("title", s.getString("name")).fluentPut("serviceImg", "").fluentPut("url", item.getString("guideUrl")));
            if (store.guide(s.getString("id")) != null) {
                guides.add(guideHit(s, serviceId, item.getString("guideUrl")));
            }
        }
        JSONArray news = new JSONArray();
        for (JSONObject n : store.items("news", regionCode)) {
            if (word != null && !word.isEmpty() && n.getString("title").contains(word)) {
                news.add(new JSONObject().fluentPut("serviceId", 0).fluentPut("serviceName", n.getString("title"))
                        .fluentPut("title", n.getString("title")).fluentPut("serviceImg", "")
                        .fluentPut("url", PortalServer.baseUrl() + "/h5/news/" + n.getString("id")));
            }
        }
        // the live search asks by numbered categories ("01,02,...": services, work guides, news),
        // the older screens by name
        Object[][] groups = {{"service", "01", hits}, {"guide", "02", guides}, {"news", "03", news}};
        List<String> asked = only == null || only.isEmpty() ? null : java.util.Arrays.asList(only.split(","));
        boolean numbered = asked != null && asked.get(0).matches("\\d+");
        for (Object[] g : groups) {
            if (asked == null || asked.contains(g[0]) || asked.contains(g[1])) {
                JSONArray all = (JSONArray) g[2];
                JSONArray page = new JSONArray();
                for (int i = start; i < Math.min(all.size(), start + size); i++) {
                    page.add(all.get(i));
                }
                results.add(new JSONObject().fluentPut("categoryCode", numbered ? g[1] : g[0]).fluentPut("total", all.size()).fluentPut("hits", page));
            }
        }
        return AccountApi.ok(new JSONObject().fluentPut("results", results));
    }

    /** A service's work guide as a search hit: its page, and what its guide links and online application read (its user types as an array). */
    static JSONObject guideHit(JSONObject s, int serviceId, String url) {
        return new JSONObject().fluentPut("serviceId", serviceId).fluentPut("serviceName", s.getString("name"))
                .fluentPut("title", s.getString("name") + "办事指南").fluentPut("serviceImg", "").fluentPut("url", url)
                .fluentPut("qlInnerCode", s.getString("id")).fluentPut("department", s.getString("department"))
                .fluentPut("userType", new JSONArray().fluentAdd(s.containsKey("userType") ? s.getString("userType") : "1").toJSONString())
                .fluentPut("isAppWebApply", "1").fluentPut("appWebApplyUrl", PortalServer.baseUrl() + "/h5/apply/" + s.getString("id"));
    }

    static JSONObject hotWords(PortalStore store, String regionCode) {
        List<String> words = store.hotWords(regionCode);
        return new JSONObject().fluentPut("code", store.regionPath(regionCode).get(0))
                .fluentPut("hotWordFirst", words.isEmpty() ? "" : words.get(0))
                .fluentPut("hotWordList", String.join(",", words));
    }

    static JSONObject serviceItem(PortalStore store, JSONObject s, String regionCode) {
        String id = s.getString("id");
        String guide = PortalServer.baseUrl() + "/h5/guide/?qlInnerCode=" + id + "&department=" + s.getString("department");
        JSONObject g = store.guide(id);
        return new JSONObject()
                .fluentPut("id", id)
                .fluentPut("title", s.getString("name"))
                .fluentPut("matterCateCode", id)
                .fluentPut("categoryCode", s.getString("category"))
                .fluentPut("categoryName", store.name("categories", s.getString("category")))
                .fluentPut("orgName", store.name("departments", s.getString("department")))
                .fluentPut("regionCode", store.regionPath(regionCode).get(0))
                .fluentPut("guideUrl", guide)
                .fluentPut("consultUrl", PortalServer.baseUrl() + "/h5/guide/consult?qlInnerCode=" + id)
                .fluentPut("addressUrl", PortalServer.baseUrl() + "/h5/guide/timePlace?qlInnerCode=" + id)
                .fluentPut("tbUrl", guide)
                .fluentPut("guide", g)
                .fluentPut("handleUrlInfo", new JSONObject().fluentPut("target", "h5").fluentPut("url", guide));
    }

    /**
     * A server-driven page: its components (from the data file, by sceneCode or pageId) with
     * fields filled for the site and the signed-in user (null when signed out), and the events the
     * data file gives a component (what a tap on it sends).
     */
    static JSONObject page(PortalStore store, JSONObject param, User user) {
        String scene = param.getString("sceneCode") != null ? param.getString("sceneCode") : param.getString("pageId");
        String site = store.regionPath(param.getString("siteId")).get(0);
        JSONArray components = store.data.getJSONObject("homePage").getJSONArray(scene == null ? "APP_HOME" : scene);
        JSONArray container = new JSONArray();
        JSONArray root = new JSONArray();
        JSONObject data = new JSONObject();
        if (components != null) {
            for (Object o : components) {
                JSONObject c = (JSONObject) o;
                String id = c.getString("id");
                container.add(new JSONObject().fluentPut("name", c.getString("type")).fluentPut("version", "1")
                        .fluentPut("type", new JSONArray().fluentAdd(c.getString("type")))
                        .fluentPut("containerType", "dinamicx").fluentPut("url", DxTemplateApi.url(c)));
                root.add(id);
                data.put(id, new JSONObject().fluentPut("id", id).fluentPut("tag", id).fluentPut("type", c.getString("type"))
                        .fluentPut("fields", fields(store, c, site, user)).fluentPut("events", c.getJSONObject("events")));
                if (c.getBooleanValue("hasMore")) {
                    data.getJSONObject(id).put("hasMore", true); // a list the page's load more goes on with
                }
            }
        }
        JSONObject body = new JSONObject()
                .fluentPut("container", new JSONObject().fluentPut("data", container))
                .fluentPut("hierarchy", new JSONObject().fluentPut("root", "root")
                        .fluentPut("structure", new JSONObject().fluentPut("root", root)))
                .fluentPut("data", data)
                .fluentPut("endpoint", new JSONObject().fluentPut("protocolVersion", "3.0"))
                .fluentPut("global", new JSONObject().fluentPut("siteId", site)
                        .fluentPut("siteName", store.region(site).getString("name")))
                .fluentPut("linkage", new JSONObject());
        return new JSONObject().fluentPut("data", body);
    }

    private static JSONObject fields(PortalStore store, JSONObject c, String site, User user) {
        JSONObject f = new JSONObject();
        JSONArray items = new JSONArray();
        switch (c.getString("source")) {
            case "hotWords":
                List<String> words = store.hotWords(site);
                f.put("placeholder", words.isEmpty() ? "" : words.get(0));
                f.put("words", words);
                return f;
            case "services":
                int limit = c.getIntValue("limit") > 0 ? c.getIntValue("limit") : Integer.MAX_VALUE;
                List<JSONObject> services = store.services(site);
                for (JSONObject s : services.subList(Math.min(c.getIntValue("from"), services.size()), services.size())) {
                    if (items.size() < limit) {
                        items.add(serviceItem(store, s, site));
                    }
                }
                break;
            case "news":
            case "announcements":
                for (JSONObject item : store.items(c.getString("source"), site)) {
                    items.add(new JSONObject(new java.util.LinkedHashMap<>(item)).fluentPut("url", PortalServer.baseUrl() + "/h5/" + c.getString("source") + "/" + item.getString("id")));
                }
                break;
            case "user":
                // the card: name, phone, head picture, and the profile and level row
                f.put("loggedIn", user != null);
                f.put("name", user == null ? "" : (user.name.isEmpty() ? user.nickName : user.name));
                if (user != null) {
                    f.put("phone", user.mobile == null || user.mobile.length() < 11 ? "" : user.mobile.substring(0, 3) + "****" + user.mobile.substring(7));
                    f.put("avatarUrl", user.headPicture);
                    items.add(new JSONObject().fluentPut("title", "个人资料").fluentPut("url", "zwfw://user/info"));
                    items.add(new JSONObject().fluentPut("title", LEVELS[Math.max(1, Math.min(3, user.authLevel))]).fluentPut("url", "zwfw://user/authway"));
                }
                break;
            case "items":
                // the items the data file gives the component; a url that is a path is on this server,
                // and so is a link's page given as a path (zwfw://bridge?url=/...)
                for (Object o : c.getJSONArray("items")) {
                    JSONObject item = new JSONObject(new java.util.LinkedHashMap<>((JSONObject) o));
                    if (item.getString("url") != null && item.getString("url").startsWith("/")) {
                        item.put("url", PortalServer.baseUrl() + item.getString("url"));
                    } else if (item.getString("url") != null) {
                        item.put("url", item.getString("url").replace("?url=/", "?url=" + PortalServer.baseUrl() + "/"));
                    }
                    items.add(item);
                }
                break;
            default:
                break;
        }
        f.put("items", items);
        return f;
    }
}
