package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stand-in for the page templates that the gov SDK's page kit fetches
 * (EPPBKitParser: wireless/endpoint/open/portal/templates/detail?name=...&appId=&env=&appVersion=):
 * the template of that name from portal-data.json's "templates", as its JSON text; the asset page
 * ep_pbk_common_js_entry.html fills it with the page's data. An unknown name is a 404.
 */
final class TemplateApi {

    static void register(PortalServer server) {
        PortalStore store = server.store;
        server.route("wireless/endpoint/open/portal/templates/detail", r -> template(store, r));
    }

    private static Reply template(PortalStore store, Request r) {
        JSONObject template = store.data.getJSONObject("templates").getJSONObject(String.valueOf(r.param("name")));
        return template == null ? Reply.status(404, "no such template") : Reply.json(template);
    }
}
