package server;

import com.alibaba.fastjson.JSONArray;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * Registration by an identity document instead of a phone (RegisterByCardFragment,
 * PersonalAccountService app_api/user/...):
 * - regNationalityList: the nationalities the passport and residence-permit forms offer;
 * - regByCertificate {cardType, cardNum, userName, password, ...}: a new account whose login name
 *   is the document number, with that name and number as its identity (level 2) and no phone; a
 *   number an account already holds gets resultCode 30, a missing name or number or a password
 *   not 6 to 20 characters resultCode 1.
 */
final class CardRegisterApi {

    private final PortalStore store;

    private CardRegisterApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        CardRegisterApi a = new CardRegisterApi(server.store);
        server.route("app_api/user/regNationalityList", a::nationalities);
        server.route("app_api/user/regByCertificate", a::registerByCard);
    }

    private Reply nationalities(Request r) {
        return AccountApi.ok(new JSONArray().fluentAdd("中国").fluentAdd("美国").fluentAdd("英国").fluentAdd("日本"));
    }

    private Reply registerByCard(Request r) {
        String number = r.param("cardNum");
        String name = r.param("userName");
        String password = r.param("password");
        if (number == null || number.isEmpty() || name == null || name.isEmpty()) {
            return AccountApi.fail(1, "请输入完整信息");
        }
        if (password == null || password.length() < 6 || password.length() > 20) {
            return AccountApi.fail(1, "请输入6-20位长度密码");
        }
        synchronized (store) {
            if (store.findUser(number) != null || store.findUserByIdnum(number) != null) {
                return AccountApi.fail(30, "该证件已注册");
            }
            User u = store.register(number, password);
            u.mobile = null;
            store.bindIdentity(u, number.toUpperCase(), name);
        }
        return AccountApi.ok(null);
    }
}
