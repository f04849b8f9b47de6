package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * The signed-in user's consultations and complaints, as the user centre's record screens
 * (com.alibaba.zjzwfw.me.consult/complaint, Volley JSON posts under the /city service prefix) ask:
 * - app_api/personalMsg/queryList {uuid, page, pageSize}: the consultations of portal-data.json's
 *   "consultRecords" filed under the user's ID number, a page at a time (page from 1), as
 *   {success, resultCode, data: [{source, updateTime, content: {title, cxm, replyAdvice}}]};
 * - app_api/personalMsg/complainList: the same of "complaintRecords";
 * resultCode 3 without a live session.
 */
final class MeRecordsApi {

    private final PortalStore store;

    private MeRecordsApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        MeRecordsApi a = new MeRecordsApi(server.store);
        server.route("app_api/personalMsg/queryList", r -> a.records(r, "consultRecords"));
        server.route("app_api/personalMsg/complainList", r -> a.records(r, "complaintRecords"));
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
}
