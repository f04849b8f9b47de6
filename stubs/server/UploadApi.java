package server;

import java.nio.charset.StandardCharsets;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stand-in for the picture uploads (the JS bridge's ImageUploadApi: portal/file/add and
 * zwfw/img/add; the avatar's img/add): the multipart file part is kept in the store and the
 * answer, {success, resultCode, data}, gives the address where GET files/<id> serves it back.
 */
final class UploadApi {

    private final PortalStore store;

    private UploadApi(PortalStore store) {
        this.store = store;
    }

    static void register(PortalServer server) {
        UploadApi a = new UploadApi(server.store);
        server.route("portal/file/add", a::upload);
        server.route("img/add", a::upload);
        server.route("log/upload", a::upload); // the gov SDK's log file (UploadFileService)
    }

    private Reply upload(Request r) {
        String kept = keep(store, r);
        return kept == null ? AccountApi.fail(1, "请上传图片文件") : AccountApi.ok(kept);
    }

    /** Keeps the request's multipart file part; gives the address it is served back at, null without one. */
    static String keep(PortalStore store, Request r) {
        String type = String.valueOf(r.header("content-type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = r.raw;
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, boundary, start + boundary.length);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("filename=")) {
                int from = headEnd + 4;
                int to = next - 2; // the CRLF before the boundary
                byte[] file = new byte[Math.max(0, to - from)];
                System.arraycopy(raw, from, file, 0, file.length);
                String contentType = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        contentType = line.substring(13).trim();
                    }
                }
                return PortalServer.baseUrl() + "/files/" + store.putFile(file, contentType);
            }
            start = next;
        }
        return null;
    }

    static Reply file(PortalStore store, Request r) {
        PortalStore.StoredFile f = store.file(r.path.substring("files/".length()));
        if (f == null) {
            return Reply.status(404, "no such file");
        }
        Reply reply = new Reply();
        reply.contentType = f.contentType;
        reply.bytes = f.bytes;
        reply.body = "";
        return reply;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
