package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The portal's app directory as the H5 container's auth-level gate reads it
 * (com.alibaba.jupiter.extension.authlevel.AppInfoApi):
 * portal/app/queryListByAppIds?appIdList=1,2 answers {success, data: [{appId, appName, level}]}
 * for the listed ids that portal-data.json's "mgopApps" knows (level "SENIOR" needs a real-person
 * account); unknown or malformed ids are left out.
 * portal/app/redirect?appId= (the Tesseract router's link marked _apaas_=true, its other
 * parameters passed on) answers {success, data: the app's current address, its "path" on this
 * server}; an app it does not know, success false.
 */
final class MgopAppApi {

    private final PortalStore store;

    private MgopAppApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        MgopAppApi a = new MgopAppApi(server.store);
        server.route("portal/app/queryListByAppIds", a::list);
        server.route("portal/app/redirect", a::redirect);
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

    private Reply redirect(Request r) {
        for (Object o : store.data.getJSONArray("mgopApps")) {
            JSONObject app = (JSONObject) o;
            if (app.getString("appId").equals(r.param("appId")) && app.getString("path") != null) {
                return AccountApi.ok(PortalServer.baseUrl() + app.getString("path"));
            }
        }
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", "应用不存在"));
    }
}
