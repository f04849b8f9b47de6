package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Endpoints of the user's records (the "我的办事" list of the middle generation's
 * RecordOfficeActivity, through OfficeRecordController's Volley call):
 * - app_api/personalMsg/apasList {uuid, page, pageSize}: the cases filed under the signed-in
 *   user's ID number in portal-data.json's "officeRecords", a page at a time, as
 *   {success, resultCode, data: [{title, source, updateTime, content}]}; resultCode 3 without a
 *   live session;
 * - configure/value?key=: the value of portal-data.json's "config" under that key, as
 *   {success, data} (success false for an unknown key).
 */
final class RecordApi {

    private final PortalStore store;

    private RecordApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        RecordApi a = new RecordApi(server.store);
        server.route("app_api/personalMsg/apasList", a::officeRecords);
        server.route("configure/value", a::configValue);
    }

    private Reply officeRecords(Request r) {
        User u = store.sessionUser(r.param("uuid"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        int pageSize = r.param("pageSize") == null ? 10 : Integer.parseInt(r.param("pageSize"));
        JSONArray mine = new JSONArray();
        for (Object o : store.data.getJSONArray("officeRecords")) {
            JSONObject record = (JSONObject) o;
            if (record.getString("idnum").equalsIgnoreCase(u.idnum == null ? "" : u.idnum)) {
                mine.add(record);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < mine.size() && i < page * pageSize; i++) {
            JSONObject record = (JSONObject) mine.get(i);
            list.add(new JSONObject().fluentPut("title", record.getString("title"))
                    .fluentPut("source", record.getString("source"))
                    .fluentPut("updateTime", record.getString("updateTime"))
                    .fluentPut("content", record.getJSONObject("content")));
        }
        return AccountApi.ok(list);
    }

    private Reply configValue(Request r) {
        String value = store.data.getJSONObject("config").getString(r.param("key"));
        return value == null ? Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorDetail", "没有该配置"))
                : AccountApi.ok(value);
    }
}
