package server;

import com.alibaba.fastjson.JSONObject;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stand-in for the app's package download (the upgrade offer's downloadUrl, "app"."latestVersion"
 * of portal-data.json): a package of the given "size" in bytes (made up: the version's name
 * repeated), as application/vnd.android.package-archive. A "Range: bytes=N-" request gets the
 * rest from N as a 206, as the upgrade's DownloadTask resumes a partial file.
 */
final class DownloadApi {

    static void register(PortalServer server) {
        JSONObject latest = server.store.app().getJSONObject("latestVersion");
        byte[] apk = new byte[latest.getIntValue("size")];
        byte[] name = ("app-" + latest.getString("appVersion") + ";").getBytes();
        for (int i = 0; i < apk.length; i++) {
            apk[i] = name[i % name.length];
        }
        server.route(latest.getString("downloadUrl").substring(1), r -> download(apk, r));
    }

    private static Reply download(byte[] apk, Request r) {
        String range = r.header("range");
        int from = 0;
        if (range != null && range.matches("bytes=\\d+-")) {
            from = Math.min(apk.length, Integer.parseInt(range.substring(6, range.length() - 1)));
        }
        Reply reply = new Reply();
        reply.contentType = "application/vnd.android.package-archive";
        reply.body = "";
        reply.bytes = java.util.Arrays.copyOfRange(apk, from, apk.length);
        if (range != null) {
            reply.status = 206;
            reply.headers.put("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
        }
        return reply;
    }
}
