package server;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * Stands in for the portal's servers (one part of PortalServer's routes):
 * H5 pages that call the app's JS API (the web container's bridge, AlipayJSBridge):
 * - h5/zlb/title?title=: once the bridge is ready, asks the container (zlbCall
 *   biz.navigation.setTitle) to show that title in its title bar, and writes the answer in the page.
 * - h5/jssdk/latest/index.js: the latest page JS SDK, which the container loads in place of an older
 *   one that the remote config "h5_jupiter_online_jssdk_android" lists.
 * - h5/media/1.aac: a page's voice message (device.audio.download): 1 KB of zero bytes as audio/aac.
 */
final class H5PageApi {

    static void register(PortalServer server) {
        server.route("h5/zlb/title", H5PageApi::titlePage);
        server.route("h5/jssdk/latest/index.js", r -> {
            Reply reply = new Reply();
            reply.contentType = "application/javascript;charset=UTF-8";
            reply.body = "window.zlbJssdkVersion = 'latest';";
            return reply;
        });
        server.route("h5/media/1.aac", r -> {
            Reply reply = new Reply();
            reply.contentType = "audio/aac";
            reply.body = "";
            reply.bytes = new byte[1024];
            return reply;
        });
    }

    private static Reply titlePage(Request r) {
        String title = r.param("title") == null ? "" : r.param("title").replace("'", "").replace("<", "");
        Reply reply = new Reply();
        reply.contentType = "text/html;charset=UTF-8";
        reply.body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>h5/zlb/title</title></head><body>"
                + "<p id=\"answer\"></p><script>\n"
                + "document.addEventListener('AlipayJSBridgeReady', function () {\n"
                + "AlipayJSBridge.call('zlbCall', {\"handlerName\":\"biz.navigation.setTitle\",\"params\":{\"title\":\"" + title + "\"}}, "
                + "function (r) { document.getElementById('answer').textContent = JSON.stringify(r); });\n"
                + "});\n</script></body></html>";
        return reply;
    }
}
