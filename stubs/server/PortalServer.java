package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the portal's servers (every host the app calls). One HTTP/1.1 server on 127.0.0.1
 * (a plain socket server: the gateway's response headers such as "rs" keep their case),
 * at the address of the setting "portal.server" (host:port, default 127.0.0.1:18090) that
 * BuildConfig reads too. It keeps an in-memory store (PortalStore) seeded from
 * stubs/server/portal-data.json. The hosts of the app were separate services; here their path
 * prefixes (/app, /zwfw, /city, /search, /message, /card, /evaluate, /analysis) all lead to the
 * one store. Endpoints are registered by AccountApi, GatewayApi, PortalApi, WorkGuideApi,
 * UploadApi and the other *Api classes here.
 *
 * Besides the portal's endpoints it answers ten of its own under /_stub: ping (is a stand-in
 * listening here), refuse?path= (the next request to an endpoint's path is refused: success
 * false), sms?phone= (the SMS outbox: the last code sent to a phone),
 * agent?path= (the User-Agent header of the last request to an endpoint's path),
 * expire?token= (let a session run out), captcha (the last image captcha's digits),
 * unsign?token= (take back today's daily sign-in and its points), unsearch?regionCode= (forget
 * the words searched in a region, which rank its hot words), unavatar?phone= (take back a person's
 * head picture) and unmail?phone= (a person's messages as seeded again).
 */
public final class PortalServer {

    public static final String SETTING = "portal.server";
    public static final String DEFAULT_ADDRESS = "127.0.0.1:18090";
    private static final String PING = "portal-stand-in";
    /** The gray release's routes lead here too (PortalApi's router table for gray users). */
    private static final String GRAY_PREFIX = "gray/";
    private static final List<String> SERVICE_PREFIXES =
            Arrays.asList("app", "zwfw", "city", "search", "message", "card", "evaluate", "analysis");

    /** One request as the endpoints see it: path without the service prefix, merged parameters. */
    static final class Request {
        String method;
        String path;
        /** The service prefix the path came under ("city", "app", ...), "" when none. */
        String service = "";
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        /** The query as it came (a query of no key=value pairs is lost in query and params). */
        String rawQuery;
        String body = "";
        byte[] raw = new byte[0];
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
        byte[] bytes;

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
    /** The User-Agent header of the last request to each endpoint path ("" when it had none). */
    private final Map<String, String> agents = new ConcurrentHashMap<>();
    /** Endpoint paths whose next request is refused. */
    private final java.util.Set<String> refusals = ConcurrentHashMap.newKeySet();
    private ServerSocket socket;

    PortalServer(PortalStore store, String address) {
        this.store = store;
        this.address = address;
        AccountApi.register(this);
        GatewayApi.register(this);
        PortalApi.register(this);
        DataEngineApi.register(this);
        CreditApi.register(this);
        CardBagApi.register(this);
        WorkGuideApi.register(this);
        UploadApi.register(this);
        SiteApi.register(this);
        DxTemplateApi.register(this);
        BusCardApi.register(this);
        SocialCardApi.register(this);
        NetIdApi.register(this);
        CertApi.register(this);
        LivenessLicenceApi.register(this);
        MessageApi.register(this);
        AreaApi.register(this);
        SsoApi.register(this);
        MgopAppApi.register(this);
        LegalAccountApi.register(this);
        RelateLegalApi.register(this);
        ContentApi.register(this);
        DistrictApi.register(this);
        SplashApi.register(this);
        WeexApi.register(this);
        PictureApi.register(this);
        HallApi.register(this);
        H5PageApi.register(this);
        RecordApi.register(this);
        ServiceInfoApi.register(this);
        LocationApi.register(this);
        ZoneApi.register(this);
        CardApi.register(this);
        RealNameApi.register(this);
        FaceCheckApi.register(this);
        ProfileInfoApi.register(this);
        FoundAccountApi.register(this);
        QrLoginApi.register(this);
        AddressApi.register(this);
        CardRegisterApi.register(this);
        RetrievePhoneApi.register(this);
        ForgetPwdApi.register(this);
        CodeLoginApi.register(this);
        HallGuideSearchApi.register(this);
        MessageCenterApi.register(this);
        MeRecordsApi.register(this);
        LoginAuthApi.register(this);
        UserSettingApi.register(this);
        StreetApi.register(this);
        AccountSwitchApi.register(this);
        TemplateApi.register(this);
        DownloadApi.register(this);
        LicenceApi.register(this);
        HzHomeApi.register(this);
        EvaluateApi.register(this);
        ThirdVerifyApi.register(this);
        NewsApi.register(this);
        PointApi.register(this);
        DeviceCheckApi.register(this);
        LegalRegisterApi.register(this);
        InitDataApi.register(this);
        ZmCertApi.register(this);
        SearchCategoryApi.register(this);
        LegalForgetPwdApi.register(this);
        NetIdBindApi.register(this);
        AffairApi.register(this);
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

    /** The digits of the image captcha last issued (what its picture shows; "" before any). */
    public static String captcha() throws Exception {
        return get("/_stub/captcha");
    }

    /** Lets a session (token, gsid or psid) run out now. */
    public static void expireSession(String token) throws Exception {
        get("/_stub/expire?token=" + token);
    }

    /** Takes back today's daily sign-in of a session's user and its points. */
    public static void undoSignIn(String token) throws Exception {
        get("/_stub/unsign?token=" + token);
    }

    /** The User-Agent header of the last request to an endpoint's path ("" before any). */
    public static String userAgent(String path) throws Exception {
        return get("/_stub/agent?path=" + path);
    }

    /** Refuses the next request to an endpoint's path (success false), as a busy server does. */
    public static void refuseNext(String path) throws Exception {
        get("/_stub/refuse?path=" + path);
    }

    /** Forgets the words searched in a region (they rank its hot words first). */
    public static void forgetSearches(String regionCode) throws Exception {
        get("/_stub/unsearch?regionCode=" + regionCode);
    }

    /** Takes back the head picture a person sent (the person has none again). */
    public static void forgetAvatar(String phone) throws Exception {
        get("/_stub/unavatar?phone=" + phone);
    }

    /** Gives a person the seeded messages again, all unread (those read or deleted come back). */
    public static void forgetMessages(String phone) throws Exception {
        get("/_stub/unmail?phone=" + phone);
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
        socket = new ServerSocket(Integer.parseInt(address.substring(colon + 1)), 50,
                InetAddress.getByName(address.substring(0, colon)));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "portal-stand-in");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket c = socket.accept();
                    pool.execute(() -> serve(c));
                } catch (Exception ignored) {
                    // closed
                }
            }
        });
    }

    /** One request per connection: read it, answer, close. */
    private void serve(Socket c) {
        try (Socket conn = c) {
            conn.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(conn.getInputStream());
            Reply reply;
            Request r = null;
            try {
                r = read(in);
                reply = r == null ? null : dispatch(r);
            } catch (Exception e) {
                reply = Reply.status(500, String.valueOf(e));
            }
            if (reply == null) {
                return;
            }
            byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status).append(reply.status < 400 ? " OK" : " Error").append("\r\n");
            head.append("Content-Type: ").append(reply.contentType).append("\r\n");
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            }
            head.append("Content-Length: ").append(bytes.length).append("\r\nConnection: close\r\n\r\n");
            OutputStream out = conn.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(r == null ? null : r.method)) {
                out.write(bytes);
            }
            out.flush();
        } catch (Exception ignored) {
            // the client went away
        }
    }

    private Reply dispatch(Request r) throws Exception {
        Endpoint e = endpoints.get(r.path);
        if (r.path.startsWith("_stub/")) {
            return stub(r);
        } else if (e != null) {
            agents.put(r.path, r.header("user-agent") == null ? "" : r.header("user-agent"));
            return refusals.remove(r.path) ? AccountApi.fail(-1, "系统繁忙，请稍后再试") : e.handle(r);
        } else if (r.path.startsWith("files/")) {
            return UploadApi.file(store, r);
        } else if (r.path.startsWith("h5/") || r.path.startsWith("m/")) {
            return page(r);
        }
        System.err.println("portal server stand-in: no endpoint for " + r.method + " " + r.path);
        return Reply.status(404, "no such endpoint: " + r.path);
    }

    private Request read(InputStream in) throws Exception {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] first = line.split(" ");
        Request r = new Request();
        r.method = first[0];
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                r.headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
        }
        URI uri = new URI(first[1].replaceFirst("^/+", "/")); // "//x/y" is a path here, not a host
        String path = uri.getRawPath().replaceAll("/{2,}", "/");
        path = path.startsWith("/") ? path.substring(1) : path;
        path = path.startsWith(GRAY_PREFIX) ? path.substring(GRAY_PREFIX.length()) : path;
        int slash = path.indexOf('/');
        if (slash > 0 && SERVICE_PREFIXES.contains(path.substring(0, slash))) {
            r.service = path.substring(0, slash);
            path = path.substring(slash + 1);
        }
        r.path = URLDecoder.decode(path, "UTF-8");
        r.rawQuery = uri.getRawQuery();
        parseForm(r.rawQuery, r.query);
        r.params.putAll(r.query);
        r.raw = readBody(in, r);
        r.body = new String(r.raw, StandardCharsets.UTF_8);
        String b = r.body.trim();
        if (b.startsWith("{")) {
            r.params.putAll(JSON.parseObject(b));
        } else if (b.contains("=") && !String.valueOf(r.header("content-type")).startsWith("multipart/")) {
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(b, form);
            r.params.putAll(form);
        }
        return r;
    }

    private static byte[] readBody(InputStream in, Request r) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(r.header("transfer-encoding"))) {
            int size;
            while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                out.write(readN(in, size));
                readLine(in);
            }
            readLine(in);
        } else if (r.header("content-length") != null) {
            out.write(readN(in, Integer.parseInt(r.header("content-length"))));
        }
        return out.toByteArray();
    }

    private static byte[] readN(InputStream in, int n) throws Exception {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int k = in.read(b, off, n - off);
            if (k < 0) {
                break;
            }
            off += k;
        }
        return b;
    }

    private static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return b < 0 && line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.UTF_8);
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
            case "_stub/unsign":
                reply.body = String.valueOf(PointApi.undoSignIn(store, r.param("token")));
                break;
            case "_stub/refuse":
                refusals.add(r.param("path"));
                reply.body = "ok";
                break;
            case "_stub/agent":
                reply.body = agents.getOrDefault(r.param("path"), "");
                break;
            case "_stub/unsearch":
                store.forgetSearches(r.param("regionCode"));
                reply.body = "ok";
                break;
            case "_stub/unavatar":
                PortalStore.User person = store.findUser(r.param("phone"));
                if (person != null) {
                    person.headPicture = "";
                }
                reply.body = String.valueOf(person != null);
                break;
            case "_stub/unmail":
                reply.body = String.valueOf(MessageApi.forget(store, store.findUser(r.param("phone"))));
                break;
            case "_stub/captcha":
                reply.body = ForgetPwdApi.lastCaptcha() == null ? "" : ForgetPwdApi.lastCaptcha();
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
