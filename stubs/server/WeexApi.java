package server;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.PortalServer.Reply;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * The Weex bundles of the site homes (portal-data.json's "weexHomes": a site code's main file and
 * text): weex/<code>/bundle.zip is the zip that holds the main file, made at start;
 * app_api/weex/getResource (DataEngineApi) gives its address.
 */
final class WeexApi {

    static void register(PortalServer server) {
        JSONObject homes = server.store.data.getJSONObject("weexHomes");
        for (String code : homes.keySet()) {
            JSONObject weex = homes.getJSONObject(code);
            byte[] zip = zip(weex.getString("mainFile"), weex.getString("bundle"));
            server.route(path(code), r -> {
                Reply reply = new Reply();
                reply.contentType = "application/zip";
                reply.bytes = zip;
                reply.body = "";
                return reply;
            });
        }
    }

    static String path(String siteCode) {
        return "weex/" + siteCode + "/bundle.zip";
    }

    private static byte[] zip(String name, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
