package server;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import server.PortalServer.Reply;
import server.PortalServer.Request;
import server.PortalStore.User;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The new-device check of the password login (app_api/user/login, AccountApi's): a person whose
 * seed in portal-data.json names "trustedDevices" signs in on those phones alone. On another phone
 * (the login body's phoneDeviceId) the login answers resultCode 88 with the check's ticket and the
 * account's phone, level, name and ID number, beside their masked forms (as LoginAuthBean reads
 * them). The phone is then verified by an SMS code to the account's phone:
 * - app_api/user/sendMobileCode {ticket, mobilephone, type 1}: the code goes out (outbox: /_stub/sms);
 * - app_api/user/confirmMobileCode {ticket, code, mobilephone, type 1}: the right code makes the
 *   checked phone one of the account's trusted ones, so the login that is tried again signs in.
 * A ticket that is no open check of that phone, or a wrong code, answers resultCode 1.
 */
final class DeviceCheckApi {

    static final int CODE_UNKNOWN_DEVICE = 88;

    private final PortalStore store;

    private DeviceCheckApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        DeviceCheckApi a = new DeviceCheckApi(server.store);
        server.route("app_api/user/sendMobileCode", a::sendCode);
        server.route("app_api/user/confirmMobileCode", a::confirmCode);
    }

    /** Whether the user's login on that phone must pass the check first. */
    static boolean unknownDevice(User u, String phoneDeviceId) {
        synchronized (u) {
            return u.trustedDevices != null && !u.trustedDevices.contains(phoneDeviceId);
        }
    }

    /** Opens a check of the phone for the user: the login's resultCode 88 reply. */
    static Reply check(User u, String phoneDeviceId) {
        String ticket = "TK" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        synchronized (u) {
            u.deviceTicket = ticket;
            u.checkedDevice = phoneDeviceId;
        }
        JSONObject data = new JSONObject()
                .fluentPut("ticket", ticket)
                .fluentPut("mobilePhone", u.mobile)
                .fluentPut("privateMobilePhone", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7))
                .fluentPut("authLevel", u.authLevel)
                .fluentPut("username", u.name)
                .fluentPut("privateUsername", u.name.isEmpty() ? "" : "*" + u.name.substring(1))
                .fluentPut("idnum", u.idnum)
                .fluentPut("privateIdnum", u.idnum.isEmpty() ? "" : u.idnum.substring(0, 4) + "**********" + u.idnum.substring(14));
        return Reply.json(new JSONObject().fluentPut("success", false).fluentPut("resultCode", CODE_UNKNOWN_DEVICE)
                .fluentPut("errorDetail", "您正在新设备上登录，请先验证身份").fluentPut("data", data));
    }

    /** The user whose open check that ticket is, on that phone number; null if none. */
    private User checkOf(Request r) {
        User u = store.findUser(r.param("mobilephone"));
        if (u == null || r.param("ticket") == null) {
            return null;
        }
        synchronized (u) {
            return r.param("ticket").equals(u.deviceTicket) ? u : null;
        }
    }

    private Reply sendCode(Request r) {
        User u = checkOf(r);
        if (u == null) {
            return AccountApi.fail(1, "验证已失效，请重新登录");
        }
        store.sendSmsCode(u.mobile, "device");
        return AccountApi.ok(null);
    }

    private Reply confirmCode(Request r) {
        User u = checkOf(r);
        if (u == null) {
            return AccountApi.fail(1, "验证已失效，请重新登录");
        }
        if (!store.checkSmsCode(u.mobile, "device", r.param("code"), true)) {
            return AccountApi.fail(1, "验证码错误或已过期");
        }
        synchronized (u) {
            u.trustedDevices.add(u.checkedDevice);
            u.deviceTicket = null;
            u.checkedDevice = null;
        }
        return AccountApi.ok(null);
    }
}
