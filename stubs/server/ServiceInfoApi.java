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
 *   level (the service's, else 1: anyone), status 1, region: the first it is offered in}; unknown
 *   ids are left out;
 * - POST app_api/selectServiceInfoByCondition {id}: that one service in the names the middle
 *   generation's service lookup reads (QueryServicePresenter: serviceId, name, img, url, type,
 *   level, status, ownerCityName: the first region it is offered in), none for an unknown id.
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
        server.route("app_api/selectServiceInfoByCondition", a::byCondition);
    }

    private Reply byCondition(Request r) {
        JSONArray found = new JSONArray();
        for (Object o : rows(Arrays.asList(String.valueOf(r.param("id"))))) {
            JSONObject row = (JSONObject) o;
            JSONObject region = store.region(row.getString("region"));
            found.add(new JSONObject().fluentPut("serviceId", row.getIntValue("serviceId")).fluentPut("sort", 0)
                    .fluentPut("name", row.getString("serviceName")).fluentPut("img", row.getString("serviceImg"))
                    .fluentPut("url", row.getString("url")).fluentPut("type", 1).fluentPut("level", row.getIntValue("level"))
                    .fluentPut("status", 1).fluentPut("subscribe", 0).fluentPut("isSharing", 0)
                    .fluentPut("ownerCityName", region == null ? "" : region.getString("name")));
        }
        return AccountApi.ok(found);
    }

    private Reply byIds(Request r) {
        return AccountApi.ok(rows(Arrays.asList(String.valueOf(r.param("idArray")).split(","))));
    }

    /** The services the ids name, in their order, each with the first region it is offered in. */
    private JSONArray rows(List<String> ids) {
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
                            .fluentPut("status", 1)
                            .fluentPut("region", s.getJSONArray("regions").getString(0)));
                }
            }
        }
        return rows;
    }
}
