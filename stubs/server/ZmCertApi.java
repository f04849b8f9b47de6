package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The Alipay (Zhima) certification of a signed-in person (AccountAuthService, "zwfw/app_api/user/"),
 * for the session of the body's token; account switching's certification (CertificateHelper) uses it:
 * - initZmCertify/v2 {name, idCard, isSelf, token, metaInfo, version}: starts a face check of that ID
 *   number and answers {bizNo, bizno, url} (the callers' beans read either spelling); a number
 *   another account holds gets RealNameApi's 1901 answer (that account, with the serial number its
 *   recovery then takes).
 * - synZmCertifyResult/v2 {name, idCard, bizNo, token}: the check of that number, once passed, gives
 *   the account that name and number at level 2 at least; another bizNo gets resultCode 1. The one
 *   live caller is account switching's certification (its sign-in then goes on at the level the
 *   account has); the upgrade page's own ZM way (ZWAuthLevelUpgradeFragment.FACE_TYPE_ZHIMA) is
 *   started by nothing, its level-3 ways are FaceCheckApi's.
 */
final class ZmCertApi {

    private final PortalStore store;

    private ZmCertApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        ZmCertApi a = new ZmCertApi(server.store);
        server.route("app_api/user/initZmCertify/v2", a::init);
        server.route("app_api/user/synZmCertifyResult/v2", a::sync);
    }

    private Reply init(Request r) {
        PortalStore.User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        String idCard = r.param("idCard");
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return AccountApi.fail(1, "身份证号码格式不正确");
        }
        PortalStore.User holder = store.findUserByIdnum(idCard);
        if (holder != null && holder != u) {
            return RealNameApi.heldBy(store, holder);
        }
        String bizNo = store.startFaceCheck(idCard);
        return AccountApi.ok(new JSONObject().fluentPut("bizNo", bizNo).fluentPut("bizno", bizNo)
                .fluentPut("url", PortalServer.baseUrl() + "/h5/face?bizNo=" + bizNo));
    }

    private Reply sync(Request r) {
        PortalStore.User u = store.sessionUser(r.param("token"));
        if (u == null) {
            return AccountApi.fail(3, "登录已失效，请重新登录");
        }
        if (!store.takeFaceCheck(r.param("bizNo"), r.param("idCard"))) {
            return AccountApi.fail(1, "认证未通过");
        }
        store.bindIdentity(u, r.param("idCard"), r.param("name"));
        u.authLevel = Math.max(u.authLevel, 2);
        return AccountApi.ok(null);
    }
}
