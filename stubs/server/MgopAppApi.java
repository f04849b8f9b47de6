package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * The portal's app directory as the H5 container's auth-level gate reads it
 * (com.alibaba.jupiter.extension.authlevel.AppInfoApi):
 * portal/app/queryListByAppIds?appIdList=1,2 answers {success, data: [{appId, appName, level}]}
 * for the listed ids that portal-data.json's "mgopApps" knows (level "SENIOR" needs a real-person
 * account); unknown or malformed ids are left out.
 */
final class MgopAppApi {

    private final PortalStore store;

    private MgopAppApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        server.route("portal/app/queryListByAppIds", new MgopAppApi(server.store)::list);
    }

    private Reply list(Request r) {
        JSONArray found = new JSONArray();
        String ids = r.param("appIdList");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            for (Object o : store.data.getJSONArray("mgopApps")) {
                JSONObject app = (JSONObject) o;
                if (app.getString("appId").equals(id.trim())) {
                    found.add(app);
                }
            }
        }
        return AccountApi.ok(found);
    }
}
