package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * The older app's service lookup by id (base app_api/), as the DD container's biz.app.open and
 * subscribe calls ask it:
 * - GET app_api/selectServiceInfoByIdArr?idArray=1,2&exhibitionId=&cityCode=: the services of
 *   portal-data.json whose number (S001 is 1) the comma-separated idArray names, in its order, as
 *   rows {id, serviceId, serviceName, serviceImg, url (the service's page), type 1 (an H5 page),
 *   level (the service's, else 1: anyone), status 1}; unknown ids are left out.
 */
final class ServiceInfoApi {

    private final PortalStore store;
    private final String address;

    private ServiceInfoApi(PortalStore store, String address) {
        this.store = store;
        this.address = address;
    }

    static void register(PortalServer server) {
        ServiceInfoApi a = new ServiceInfoApi(server.store, server.address);
        server.route("app_api/selectServiceInfoByIdArr", a::byIds);
    }

    private Reply byIds(Request r) {
        List<String> ids = Arrays.asList(String.valueOf(r.param("idArray")).split(","));
        JSONArray rows = new JSONArray();
        for (String wanted : ids) {
            for (Object o : store.data.getJSONArray("services")) {
                JSONObject s = (JSONObject) o;
                String id = s.getString("id");
                String number = String.valueOf(Integer.parseInt(id.replaceAll("\\D", "")));
                if (number.equals(wanted.trim())) {
                    rows.add(new JSONObject()
                            .fluentPut("id", Integer.parseInt(number))
                            .fluentPut("serviceId", Integer.parseInt(number))
                            .fluentPut("serviceName", s.getString("name"))
                            .fluentPut("serviceImg", "http://" + address + "/h5/img/" + id + ".png")
                            .fluentPut("url", "http://" + address + "/h5/guide/" + id)
                            .fluentPut("type", 1)
                            .fluentPut("level", s.containsKey("level") ? s.getIntValue("level") : 1)
                            .fluentPut("status", 1));
                }
            }
        }
        return AccountApi.ok(rows);
    }
}
