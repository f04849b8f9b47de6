package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * The message centre's announcements (com.ali.zw.biz.rxdatasource.module.message.MessageCenter,
 * under the /message service prefix):
 * - announcement/selectAnnouncement?cityCode=&pageNo=&pageSize=: one page (pageNo from 1) of the
 *   announcements of portal-data.json for the city and the regions above it, newest first, as
 *   {success, data: [{id, origin (the region's name), title, publishTimesTamp, contentUrl}]}.
 */
final class MessageCenterApi {

    private final PortalStore store;

    private MessageCenterApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        MessageCenterApi a = new MessageCenterApi(server.store);
        server.route("announcement/selectAnnouncement", a::announcements);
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

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
