package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The street services of the older app copy (com.eldero StreetBlf, the portal's app interface):
 * - zjzw/app/interface/getStreetList.do?webId=: the streets of that site, as {data: {infolist:
 *   [{streetname, groupcode}]}}; a site with none answers an empty list.
 */
final class StreetApi {

    private final PortalStore store;

    private StreetApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        StreetApi a = new StreetApi(server.store);
        server.route("zjzw/app/interface/getStreetList.do", a::streetList);
    }

    private Reply streetList(Request r) {
        JSONArray list = new JSONArray();
        for (Object o : store.data.getJSONArray("streets")) {
            JSONObject street = (JSONObject) o;
            if (street.getString("webId").equals(r.param("webId"))) {
                list.add(new JSONObject().fluentPut("streetname", street.getString("streetname"))
                        .fluentPut("groupcode", street.getString("groupcode")));
            }
        }
        return Reply.json(new JSONObject().fluentPut("data", new JSONObject().fluentPut("infolist", list)));
    }
}
