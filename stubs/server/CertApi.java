package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;

/**
 * Stands in for the authorisation service of the legal-person certificate SDK
 * (com.alnerel.eztcertsdk): the account-link call the SDK's init makes
 * (linksgood/api/user/is_llian_user_new) and the SDK's authorisation of an operation
 * (certservice/api/common/login). Both are signed with the vendor's app secret, which this build
 * does not hold (the SDK carries a placeholder); the stand-in grants no authorisation: it always
 * answers {success: false, msg: "应用未授权"}.
 */
final class CertApi {
    static void register(PortalServer server) {
        server.route("linksgood/api/user/is_llian_user_new", CertApi::refuse);
        server.route("certservice/api/common/login", CertApi::refuse);
    }

    private static Reply refuse(PortalServer.Request r) {
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("msg", "应用未授权"));
    }
}
