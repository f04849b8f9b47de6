package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The message centre's announcements (com.ali.zw.biz.rxdatasource.module.message.MessageCenter,
 * under the /message service prefix):
 * - announcement/selectAnnouncement?cityCode=&pageNo=&pageSize=: one page (pageNo from 1) of the
 *   announcements of portal-data.json for the city and the regions above it, newest first, as
 *   {success, data: [{id, origin (the region's name), title, publishTimesTamp, contentUrl}]}.
 * - zwfw/app_api/user/getInfoList {webid, startpage (from 0), pagesize}: today's focus, one page of
 *   the news of portal-data.json, newest first, as {success, data: [{title, source (the region's
 *   name), time, imageurl, operurl}]}. The portal publishes one news site, so webid picks nothing.
 */
final class MessageCenterApi {

    private final PortalStore store;

    private MessageCenterApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        MessageCenterApi a = new MessageCenterApi(server.store);
        server.route("announcement/selectAnnouncement", a::announcements);
        server.route("app_api/user/getInfoList", a::todayFocus);
    }

    private Reply announcements(Request r) {
        List<JSONObject> items = store.items("announcements", r.param("cityCode"));
        items.sort((x, y) -> y.getString("date").compareTo(x.getString("date")));
        int pageNo = Math.max(1, parse(r.param("pageNo"), 1));
        int pageSize = Math.max(1, parse(r.param("pageSize"), 10));
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < items.size() && i < pageNo * pageSize; i++) {
            JSONObject a = items.get(i);
            JSONObject region = store.region(a.getString("region"));
            page.add(new JSONObject()
                    .fluentPut("id", Integer.parseInt(a.getString("id").replaceAll("\\D", "")))
                    .fluentPut("origin", region == null ? "" : region.getString("name"))
                    .fluentPut("title", a.getString("title"))
                    .fluentPut("publishTimesTamp", LocalDate.parse(a.getString("date"))
                            .atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli())
                    .fluentPut("contentUrl", PortalServer.baseUrl() + "/h5/announcement/" + a.getString("id")));
        }
        return AccountApi.ok(page);
    }

    private Reply todayFocus(Request r) {
        List<JSONObject> items = new java.util.ArrayList<>();
        for (Object o : store.data.getJSONArray("news")) {
            items.add((JSONObject) o);
        }
        items.sort((x, y) -> y.getString("date").compareTo(x.getString("date")));
        int startPage = Math.max(0, parse(r.param("startpage"), 0));
        int pageSize = Math.max(1, parse(r.param("pagesize"), 10));
        JSONArray page = new JSONArray();
        for (int i = startPage * pageSize; i < items.size() && i < (startPage + 1) * pageSize; i++) {
            JSONObject n = items.get(i);
            JSONObject region = store.region(n.getString("region"));
            page.add(new JSONObject().fluentPut("title", n.getString("title"))
                    .fluentPut("source", region == null ? "" : region.getString("name"))
                    .fluentPut("time", n.getString("date")).fluentPut("imageurl", "")
                    .fluentPut("operurl", PortalServer.baseUrl() + "/h5/news/" + n.getString("id")));
        }
        return AccountApi.ok(page);
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
