package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Content endpoints of the app server (ServiceCenter, base app_api/):
 * - GET app_api/content/selectWhiteList: the hosts whose H5 pages may call the user JS APIs, as
 *   rows {id, url, createTime, modifyTime, deleted}; rows marked deleted are left out, as the
 *   app adds every url it gets (SelectWhiteListPresenter) to WhiteListData.remoteWhiteList.
 */
final class ContentApi {

    private final PortalStore store;

    private ContentApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        ContentApi a = new ContentApi(server.store);
        server.route("app_api/content/selectWhiteList", a::whiteList);
    }

    private Reply whiteList(Request r) {
        JSONArray rows = new JSONArray();
        for (Object o : store.data.getJSONArray("whiteList")) {
            JSONObject row = (JSONObject) o;
            if (row.getIntValue("deleted") == 0) {
                rows.add(row);
            }
        }
        return AccountApi.ok(rows);
    }
}
