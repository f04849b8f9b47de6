package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;

/**
 * Stands in for the licence server of the liveness SDK, which PoliceAuthPresenter asks for a new
 * licence file when the SDK reports its licence missing or out of date
 * (app_api/user/downloadFile {fileType: 1, type: 2}). A licence server stand-in hands out no
 * licence: it always refuses (success false, errorDetail), and the liveness screens end at their
 * own "no licence" branch.
 */
final class LivenessLicenceApi {
    static void register(PortalServer server) {
        server.route("app_api/user/downloadFile", r -> Reply.json(new JSONObject().fluentPut("success", false)
                .fluentPut("resultCode", 1).fluentPut("errorDetail", "暂无可用的授权文件")));
    }
}
