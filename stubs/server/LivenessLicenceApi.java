package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * The liveness licence that PoliceAuthPresenter fetches when the liveness SDK reports its licence
 * out of date:
 * - app_api/user/downloadFile {fileType: 1, type: 2}: {success, resultCode, data} with data the
 *   address of the current licence file; other file kinds are refused (success false, errorDetail).
 * - app_api/user/licenceFile: the licence file itself. Its content stands in for a vendor licence
 *   (this build has no liveness engine that could read one).
 */
final class LivenessLicenceApi {
    static final String LICENCE = "SenseID-Liveness stand-in licence 1";

    static void register(PortalServer server) {
        server.route("app_api/user/downloadFile", LivenessLicenceApi::downloadFile);
        server.route("app_api/user/licenceFile", r -> {
            Reply reply = Reply.json(LICENCE);
            reply.contentType = "application/octet-stream";
            return reply;
        });
    }

    private static Reply downloadFile(Request r) {
        if (!"1".equals(r.param("fileType")) || !"2".equals(r.param("type"))) {
            return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("resultCode", 1)
                    .fluentPut("errorDetail", "不支持的文件类型"));
        }
        return Reply.json(new JSONObject().fluentPut("success", true).fluentPut("resultCode", 0)
                .fluentPut("data", PortalServer.baseUrl() + "/zwfw/app_api/user/licenceFile"));
    }
}
