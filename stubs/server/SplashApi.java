package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The gov SDK's splash (com.alibaba.gov.android.welcome, SplashInfoApi):
 * wireless/endpoint/portal/app/splash?appId=: the splash of that app (id, picture, link, seconds)
 * from portal-data.json's app.splash, the picture and link as full addresses; another appId
 * answers success false.
 */
final class SplashApi {

    private final PortalStore store;

    private SplashApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        server.route("wireless/endpoint/portal/app/splash", new SplashApi(server.store)::splash);
    }

    private Reply splash(Request r) {
        JSONObject app = store.app();
        if (!app.getString("appId").equals(r.param("appId"))) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", "unknown app"));
        }
        JSONObject splash = app.getJSONObject("splash");
        JSONObject data = new JSONObject().fluentPut("id", splash.getString("id"))
                .fluentPut("img", PortalServer.baseUrl() + splash.getString("img"))
                .fluentPut("url", splash.getString("url")).fluentPut("times", splash.getIntValue("times"));
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("data", data));
    }
}
