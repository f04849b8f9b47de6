package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stand-in for the gov RPC gateway (com.alibaba.gov.rpc: RpcRequestApi / HttpInvoker) at
 * /gateway. A call names its operation in the "api" header and is signed: "sign" is the hex MD5 of
 * the shared secret + "&api=" + api + "&sid=" + sid + "&ts=" + ts + "&data=" + data, where data
 * is the Base64 of a POST body or the "data" query parameter of a GET. The gateway checks the
 * appId, the signature and the time stamp, then answers the operation's result as the body with
 * the status in the "rs" header: 1000 success, 2401 no valid session ("sid" header), 4001 bad
 * signature, 4004 unknown operation; "memo" says why in plain ASCII (header values).
 */
final class GatewayApi {

    static final String RS_OK = "1000";
    static final String RS_NO_GSID = "2401";
    static final String RS_BAD_SIGN = "4001";
    static final String RS_UNKNOWN_API = "4004";
    private static final long MAX_CLOCK_SKEW_MS = 10 * 60 * 1000L;

    private final PortalStore store;

    private GatewayApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        server.route("gateway", new GatewayApi(server.store)::call);
    }

    private Reply call(Request r) throws Exception {
        String api = r.header("api");
        String sid = r.header("sid");
        String ts = r.header("ts");
        boolean post = "POST".equals(r.method);
        String data = post ? r.body : r.query.get("data");
        if (data == null) {
            data = "";
        }
        String signed = post ? Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)) : data;
        String expected = md5Hex(store.app().getString("gatewaySignSecret") + "&api=" + api + "&sid=" + sid
                + "&ts=" + ts + "&data=" + signed);
        if (!store.app().getString("appId").equals(r.header("appId")) || !expected.equals(r.header("sign"))) {
            return rs(RS_BAD_SIGN, "sign check failed", null);
        }
        try {
            if (Math.abs(System.currentTimeMillis() - Long.parseLong(ts)) > MAX_CLOCK_SKEW_MS) {
                return rs(RS_BAD_SIGN, "request expired", null);
            }
        } catch (NumberFormatException e) {
            return rs(RS_BAD_SIGN, "bad time stamp", null);
        }
        JSONObject param = data.trim().startsWith("{") ? JSON.parseObject(data) : new JSONObject();
        switch (String.valueOf(api)) {
            case "mgop.alibaba.endpointcenter.getAllConfig":
                return rs(RS_OK, "", result(store.data.getJSONObject("config")));
            case "mgop.alibaba.endpointcenter.insertConfigRecord":
            case "mgop.alibaba.endpointcenter.insertLog":
                return rs(RS_OK, "", result(true));
            case "mgop.alibaba.endpointcenter.getUpgradeMsg":
                return rs(RS_OK, "", result(upgrade(param.getString("versionName"))));
            case "mgop.alibaba.portal.athenaShowGet":
                return rs(RS_OK, "", result(PortalApi.page(store, param, null)));
            case "mgop.alibaba.portal.athenaShowLogin": {
                PortalStore.User u = store.sessionUser(sid);
                if (u == null) {
                    return rs(RS_NO_GSID, "login required", null);
                }
                return rs(RS_OK, "", result(PortalApi.page(store, param, u)));
            }
            case "mgop.govsearch.query.shadingword": {
                JSONObject region = param.getJSONObject("regionInfo");
                return rs(RS_OK, "", result(PortalApi.hotWords(store, region == null ? null : region.getString("regionCode"))));
            }
            default:
                return rs(RS_UNKNOWN_API, "unknown api " + api, null);
        }
    }

    /** The upgrade message for a client version: newer version info, or upgrade 0. */
    private JSONObject upgrade(String clientVersion) {
        JSONObject latest = store.app().getJSONObject("latestVersion");
        JSONObject out = new JSONObject().fluentPut("appVersion", latest.getString("appVersion"));
        if (clientVersion != null && compareVersions(latest.getString("appVersion"), clientVersion) > 0) {
            out.put("upgrade", latest.getInteger("upgrade"));
            out.put("prompt", latest.getString("prompt"));
            out.put("downloadUrl", PortalServer.baseUrl() + latest.getString("downloadUrl"));
        } else {
            out.put("upgrade", 0);
        }
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject result(Object data) {
        return new JSONObject().fluentPut("success", true).fluentPut("data", data);
    }

    private static Reply rs(String rs, String memo, JSONObject body) {
        Reply reply = Reply.json(body == null ? new JSONObject() : body);
        reply.headers.put("rs", rs);
        reply.headers.put("memo", memo);
        reply.headers.put("tips", memo);
        return reply;
    }

    static String md5Hex(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
