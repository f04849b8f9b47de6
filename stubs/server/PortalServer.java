package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the portal's servers (every host the app calls). One HTTP server on 127.0.0.1,
 * at the address of the setting "portal.server" (host:port, default 127.0.0.1:18090) that
 * BuildConfig reads too. It keeps an in-memory store (PortalStore) seeded from
 * stubs/server/portal-data.json. The hosts of the app were separate services; here their path
 * prefixes (/app, /zwfw, /city, /search, /message, /card, /evaluate, /analysis) all lead to the
 * one store. Endpoints are registered by AccountApi, GatewayApi and PortalApi.
 *
 * Besides the portal's endpoints it answers three of its own under /_stub: ping (is a stand-in
 * listening here), sms?phone= (the SMS outbox: the last code sent to a phone) and
 * expire?token= (let a session run out).
 */
public final class PortalServer {

    public static final String SETTING = "portal.server";
    public static final String DEFAULT_ADDRESS = "127.0.0.1:18090";
    private static final String PING = "portal-stand-in";
    private static final List<String> SERVICE_PREFIXES =
            Arrays.asList("app", "zwfw", "city", "search", "message", "card", "evaluate", "analysis");

    /** One request as the endpoints see it: path without the service prefix, merged parameters. */
    static final class Request {
        String method;
        String path;
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        String body = "";
        JSONObject params = new JSONObject();

        String param(String key) {
            Object v = params.get(key);
            return v == null ? null : String.valueOf(v);
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** What an endpoint answers: a status, extra headers and a body. */
    static final class Reply {
        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        final Map<String, String> headers = new LinkedHashMap<>();
        String body;

        static Reply json(Object o) {
            Reply r = new Reply();
            r.body = o instanceof String ? (String) o : JSON.toJSONString(o);
            return r;
        }

        static Reply status(int status, String message) {
            Reply r = json(new JSONObject().fluentPut("success", false).fluentPut("errorMsg", message));
            r.status = status;
            return r;
        }
    }

    interface Endpoint {
        Reply handle(Request r) throws Exception;
    }

    private static PortalServer running;

    final PortalStore store;
    final String address;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer http;

    PortalServer(PortalStore store, String address) {
        this.store = store;
        this.address = address;
        AccountApi.register(this);
        GatewayApi.register(this);
        PortalApi.register(this);
    }

    void route(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The address of the setting: host:port. */
    public static String address() {
        return System.getProperty(SETTING, DEFAULT_ADDRESS);
    }

    public static String baseUrl() {
        return "http://" + address();
    }

    /**
     * Starts the stand-in at the setting's address unless one already answers there (another
     * test class or run started it), and returns its base URL.
     */
    public static synchronized String ensureStarted() throws Exception {
        if (running == null) {
            String address = address();
            try {
                PortalServer server = new PortalServer(new PortalStore(dataFile().toPath()), address);
                server.start();
                running = server;
            } catch (BindException e) {
                if (!PING.equals(get("/_stub/ping"))) {
                    throw e;
                }
            }
        }
        return baseUrl();
    }

    /** The SMS code last sent to a phone, read from the stand-in's outbox. */
    public static String smsOutbox(String phone) throws Exception {
        return get("/_stub/sms?phone=" + phone);
    }

    /** Lets a session (token, gsid or psid) run out now. */
    public static void expireSession(String token) throws Exception {
        get("/_stub/expire?token=" + token);
    }

    public static void main(String[] args) throws Exception {
        System.out.println("portal server stand-in at " + ensureStarted());
        Thread.currentThread().join();
    }

    private static File dataFile() {
        File f = new File(System.getProperty("basedir", "."), "stubs/server/portal-data.json");
        return f.exists() ? f : new File("stubs/server/portal-data.json");
    }

    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        c.setConnectTimeout(2000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    private void start() throws Exception {
        int colon = address.lastIndexOf(':');
        http = HttpServer.create(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), 50);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "portal-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
    }

    private void serve(HttpExchange ex) {
        Reply reply;
        try {
            Request r = read(ex);
            Endpoint e = endpoints.get(r.path);
            if (r.path.startsWith("_stub/")) {
                reply = stub(r);
            } else if (e != null) {
                reply = e.handle(r);
            } else if (r.path.startsWith("h5/") || r.path.startsWith("m/")) {
                reply = page(r);
            } else {
                reply = Reply.status(404, "no such endpoint: " + r.path);
            }
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        try {
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            ex.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Request read(HttpExchange ex) throws Exception {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        path = path.startsWith("/") ? path.substring(1) : path;
        int slash = path.indexOf('/');
        if (slash > 0 && SERVICE_PREFIXES.contains(path.substring(0, slash))) {
            path = path.substring(slash + 1);
        }
        r.path = URLDecoder.decode(path, "UTF-8");
        parseForm(ex.getRequestURI().getRawQuery(), r.query);
        r.params.putAll(r.query);
        try (InputStream in = ex.getRequestBody()) {
            r.body = new String(readAll(in), StandardCharsets.UTF_8);
        }
        String b = r.body.trim();
        if (b.startsWith("{")) {
            r.params.putAll(JSON.parseObject(b));
        } else if (b.contains("=")) {
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(b, form);
            r.params.putAll(form);
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) throws Exception {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private Reply stub(Request r) {
        Reply reply = new Reply();
        reply.contentType = "text/plain;charset=UTF-8";
        switch (r.path) {
            case "_stub/ping":
                reply.body = PING;
                break;
            case "_stub/sms":
                String code = store.outbox(r.param("phone"));
                reply.body = code == null ? "" : code;
                reply.status = code == null ? 404 : 200;
                break;
            case "_stub/expire":
                reply.body = String.valueOf(store.expireSession(r.param("token")));
                break;
            default:
                return Reply.status(404, "no such stub call");
        }
        return reply;
    }

    /** The H5 pages that the app opens in its web container: a plain page naming what it is. */
    private Reply page(Request r) {
        Reply reply = new Reply();
        reply.contentType = "text/html;charset=UTF-8";
        reply.body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + r.path
                + "</title></head><body><h3>" + r.path + "</h3><p>" + r.query + "</p></body></html>";
        return reply;
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
