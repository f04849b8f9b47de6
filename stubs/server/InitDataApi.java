package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The gov SDK's init data (com.alibaba.gov.android.initdata, GetInitDataAPI):
 * wireless/endpoint/portal/app/initData/getInitData, a JSON body with templateName: the init data
 * of that page template from portal-data.json's "initData"; an unknown template answers success
 * false with its errorMsg.
 */
final class InitDataApi {

    private final PortalStore store;

    private InitDataApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        server.route("wireless/endpoint/portal/app/initData/getInitData", new InitDataApi(server.store)::initData);
    }

    private Reply initData(Request r) {
        JSONObject initData = store.data.getJSONObject("initData").getJSONObject(String.valueOf(r.param("templateName")));
        if (initData == null) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", "页面模板不存在"));
        }
        return Reply.json(new JSONObject().fluentPut("success", true)
                .fluentPut("data", new JSONObject().fluentPut("initData", initData)));
    }
}
