package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The signed-in user's consultations and complaints, as the user centre's record screens
 * (com.alibaba.zjzwfw.me.consult/complaint, Volley JSON posts under the /city service prefix) ask:
 * - app_api/personalMsg/queryList {uuid, page, pageSize}: the consultations of portal-data.json's
 *   "consultRecords" filed under the user's ID number, a page at a time (page from 1), as
 *   {success, resultCode, data: [{source, updateTime, content: {title, cxm, replyAdvice}}]};
 * - app_api/personalMsg/complainList: the same of "complaintRecords";
 * - app_api/favorites/insert {url, title, type, origin}, select {type}, delete {id} (the token in the
 *   query): the signed-in user's saved items, kept here per user (a url saved again replaces its
 *   entry), listed newest first as [{id, title, url, origin, createAt}] of one type (办事指南,
 *   政策解读, 新闻) or "all" (none without a token: the app asks signed out too); deleting an id
 *   that is not the user's answers success false;
 * - message/app_api/home/messageList {pageId (from 1), pageSize, appId, showPlace} (token in the
 *   query): the user's messages of one app (portal-data.json's "appMessages" under the user's ID
 *   number, newest first) as {success, data: {data: [...]}}, each unread until
 *   app_api/home/readMessage {appId} marks that app's messages read (in MessageApi's inbox too);
 * resultCode 3 without a live session.
 */
final class MeRecordsApi {

    private final PortalStore store;
    /** Saved items per user id, oldest first. */
    private final Map<String, List<JSONObject>> favorites = new HashMap<>();
    private int nextFavoriteId = 1;
    /** The apps whose messages each user has read. */
    private final Map<String, Set<String>> readApps = new HashMap<>();

    private MeRecordsApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        MeRecordsApi a = new MeRecordsApi(server.store);
        server.route("app_api/personalMsg/queryList", r -> a.records(r, "consultRecords"));
        server.route("app_api/personalMsg/complainList", r -> a.records(r, "complaintRecords"));
        server.route("app_api/favorites/insert", a::saveFavorite);
        server.route("app_api/favorites/select", a::favorites);
        server.route("app_api/favorites/delete", a::deleteFavorite);
        server.route("app_api/home/messageList", a::appMessages);
        server.route("app_api/home/readMessage", a::readAppMessages);
    }

    private Reply records(Request r, String listKey) {
        User u = store.sessionUser(r.param("uuid"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        int pageSize = r.param("pageSize") == null ? 10 : Integer.parseInt(r.param("pageSize"));
        JSONArray mine = new JSONArray();
        for (Object o : store.data.getJSONArray(listKey)) {
            JSONObject record = (JSONObject) o;
            if (record.getString("idnum").equalsIgnoreCase(u.idnum == null ? "" : u.idnum)) {
                mine.add(new JSONObject().fluentPut("source", record.getString("source"))
                        .fluentPut("updateTime", record.getString("updateTime"))
                        .fluentPut("content", record.getJSONObject("content")));
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < mine.size() && i < page * pageSize; i++) {
            list.add(mine.get(i));
        }
        return AccountApi.ok(list);
    }

    private Reply saveFavorite(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        if (r.param("url") == null || r.param("type") == null) {
            return AccountApi.fail(1, "缺少收藏内容");
        }
        synchronized (favorites) {
            List<JSONObject> mine = favorites.computeIfAbsent(u.id, k -> new ArrayList<>());
            mine.removeIf(f -> f.getString("url").equals(r.param("url")));
            mine.add(new JSONObject().fluentPut("id", nextFavoriteId++).fluentPut("url", r.param("url"))
                    .fluentPut("title", r.param("title")).fluentPut("type", r.param("type"))
                    .fluentPut("origin", r.param("origin"))
                    .fluentPut("createAt", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        }
        return AccountApi.ok(null);
    }

    private Reply favorites(Request r) {
        String token = r.param("token");
        User u = store.sessionUser(token);
        JSONArray list = new JSONArray();
        if (u == null) {
            return token == null || token.isEmpty() ? AccountApi.ok(list) : AccountApi.fail(3, "登录已失效，请重新登录");
        }
        synchronized (favorites) {
            List<JSONObject> mine = favorites.getOrDefault(u.id, new ArrayList<>());
            for (int i = mine.size() - 1; i >= 0; i--) {
                JSONObject f = mine.get(i);
                if ("all".equals(r.param("type")) || f.getString("type").equals(r.param("type"))) {
                    JSONObject item = (JSONObject) f.clone();
                    item.remove("type");
                    list.add(item);
                }
            }
        }
        return AccountApi.ok(list);
    }

    private Reply deleteFavorite(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        synchronized (favorites) {
            List<JSONObject> mine = favorites.getOrDefault(u.id, new ArrayList<>());
            if (!mine.removeIf(f -> f.getString("id").equals(r.param("id")))) {
                return AccountApi.fail(1, "收藏不存在");
            }
        }
        return AccountApi.ok(null);
    }

    private Reply appMessages(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String appId = r.param("appId");
        boolean read;
        synchronized (readApps) {
            read = readApps.getOrDefault(u.id, new HashSet<>()).contains(appId);
        }
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : store.data.getJSONArray("appMessages")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("idnum").equalsIgnoreCase(u.idnum == null ? "" : u.idnum) && m.getString("appId").equals(appId)) {
                JSONObject item = (JSONObject) m.clone();
                item.remove("idnum");
                mine.add(item.fluentPut("isRead", read ? 1 : 0).fluentPut("unread", !read));
            }
        }
        mine.sort((x, y) -> y.getString("createTime").compareTo(x.getString("createTime")));
        int page = r.param("pageId") == null ? 1 : Integer.parseInt(r.param("pageId"));
        int pageSize = r.param("pageSize") == null ? 10 : Integer.parseInt(r.param("pageSize"));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < mine.size() && i < page * pageSize; i++) {
            list.add(mine.get(i));
        }
        return AccountApi.ok(new JSONObject().fluentPut("data", list));
    }

    private Reply readAppMessages(Request r) {
        User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        synchronized (readApps) {
            readApps.computeIfAbsent(u.id, k -> new HashSet<>()).add(r.param("appId"));
        }
        MessageApi.readApp(store, u, r.param("appId"));
        return AccountApi.ok(null);
    }
}
