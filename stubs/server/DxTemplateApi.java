package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The DinamicX template files of the server-driven pages' components: a component of
 * portal-data.json's "homePage" with a "template" names it in its page's container (url
 * dx/template/<type>), and dx/template/<type> serves it, in the plain JSON form the DinamicX
 * stand-in reads (the events its rows fire).
 */
final class DxTemplateApi {

    static final String PATH = "dx/template/";

    static void register(PortalServer server) {
        for (Map.Entry<String, Object> scene : server.store.data.getJSONObject("homePage").entrySet()) {
            for (Object o : (JSONArray) scene.getValue()) {
                JSONObject component = (JSONObject) o;
                if (component.containsKey("template")) {
                    server.route(PATH + component.getString("type"), r -> PortalServer.Reply.json(component.getJSONObject("template")));
                }
            }
        }
    }

    /** The template url a page's container gives the component (empty: no file). */
    static String url(JSONObject component) {
        return component.containsKey("template") ? PortalServer.baseUrl() + "/" + PATH + component.getString("type") : "";
    }
}
