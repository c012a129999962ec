// Replacement of the vendor's backend for local runs: a small HTTP server (JDK com.sun.net.httpserver)
// that serves every endpoint the app calls, from in-memory data seeded from seed.json, plus the
// Qiniu-style upload host and the uploaded files.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.SoftApCooker;

/**
 * Starts once per JVM on a free 127.0.0.1 port and points the app at itself through the system
 * properties {@code evnevia.baseUrl} and {@code qiniu.upHost}. Every API answer is the envelope the
 * app's callers read: {@code {"code":200,"message":...,"result":...,"serverTimeMillis":...}}, always
 * with HTTP status 200 (the callers take a failure from the code in the body).
 */
public final class BackendServer {

    /** Code of a successful answer; every caller compares against it. */
    static final int OK = 200;
    /** Codes the app knows (LoginException.LoginError, LoginViewModel, GeneralDataObserver). */
    static final int NO_PASSWORD = 30000, THIRD_NOT_BOUND = 30001, WRONG_PASSWORD = 30002;
    static final int BAD_TOKEN = 100002, USER_UNKNOWN = 100003, THIRD_PARTY_TAKEN = 100005;
    /** Codes of this replacement for other refusals. */
    static final int BAD_REQUEST = 40000, NOT_FOUND = 40004, FORBIDDEN = 40003, BAD_SMS = 30003;

    private static BackendServer instance;

    final String baseUrl;
    final Store store;
    /** The unbound vendor cooker whose soft-AP the Wi-Fi setup reaches. */
    private final SoftApCooker softAp = new SoftApCooker();
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Object[]> patternRoutes = new ArrayList<>();

    interface Route {
        Object handle(Req req);
    }

    /** A refusal: the envelope carries this code and message (and a result where callers read one). */
    static final class ApiError extends RuntimeException {
        final int code;
        final Object result;

        ApiError(int code, String message) {
            this(code, message, null);
        }

        ApiError(int code, String message, Object result) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }

    /** An answer sent as is, without the envelope (upload host, files). */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /**
     * Starts the server (first call only) and sets {@code evnevia.baseUrl} and {@code evnevia.h5Url}
     * (the H5 pages are served here too; no trailing slash) and {@code qiniu.upHost}, and
     * {@code evnevia.imageHost} where the uploads are served, and
     * {@code evnevia.softApAddress} at its cooker's soft-AP. Returns the base URL.
     * The settings are set on every call: each Robolectric sandbox has its own server, and the
     * settings are the JVM's.
     */
    public static synchronized String start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("backend replacement did not start", e);
            }
        }
        System.setProperty("evnevia.baseUrl", instance.baseUrl);
        System.setProperty("evnevia.h5Url", instance.baseUrl);
        System.setProperty("qiniu.upHost", instance.baseUrl);
        System.setProperty("evnevia.imageHost", instance.baseUrl + "/");
        System.setProperty(SoftApCooker.ADDRESS_PROPERTY, instance.softAp.address());
        return instance.baseUrl;
    }

    /** Puts every record back as seed.json has it (sessions, uploads and SMS codes are dropped too). */
    public static synchronized void reset() {
        start();
        synchronized (instance.store) {
            instance.store.reload();
        }
    }

    /** The SMS code last "sent" to this number, or null: what the user would read on the phone. */
    public static synchronized String smsCode(String mobile) {
        return instance == null ? null : instance.store.smsCodes.get(mobile);
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = Store.load(baseUrl);
        UserApi.register(this);
        RecipeApi.register(this);
        CommunityApi.register(this);
        DeviceApi.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-replacement");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        softAp.start();
    }

    /** Registers a handler for a path (without leading slash); "{name}" segments match one segment. */
    void route(String path, Route route) {
        if (path.contains("{")) {
            List<String> names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            while (m.find()) names.add(m.group(1));
            patternRoutes.add(new Object[]{Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), names, route});
        } else {
            routes.put(path, route);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        try {
            Req req = new Req(this, ex);
            Route route = routes.get(req.path);
            for (int i = 0; route == null && i < patternRoutes.size(); i++) {
                Object[] pr = patternRoutes.get(i);
                Matcher m = ((Pattern) pr[0]).matcher(req.path);
                if (m.matches()) {
                    @SuppressWarnings("unchecked") List<String> names = (List<String>) pr[1];
                    for (int g = 0; g < names.size(); g++) req.pathVars.put(names.get(g), m.group(g + 1));
                    route = (Route) pr[2];
                }
            }
            if (route == null && "GET".equals(req.method)) {
                // an uploaded file (or seed picture), served back under its key
                answer = store.file(req.path);
                if (answer == null) {
                    send(ex, 404, "text/plain", ("no such path: " + req.path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (route == null) {
                send(ex, 404, "text/plain", ("no such path: " + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            } else {
                synchronized (store) {
                    try {
                        answer = envelope(OK, "success", route.handle(req));
                    } catch (ApiError e) {
                        answer = envelope(e.code, e.getMessage(), e.result);
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = envelope(500, "服务器错误: " + e, null);
        }
        if (answer instanceof Raw) {
            send(ex, ((Raw) answer).status, ((Raw) answer).contentType, ((Raw) answer).body);
        } else {
            send(ex, 200, "application/json;charset=utf-8", Json.GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An H5 page: the title, then one paragraph per row, or the text for none. */
    static Raw page(String title, List<String> rows, String none) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(escape(title))
                .append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        if (rows.isEmpty()) rows = List.of(none);
        for (String row : rows) html.append("<p>").append(escape(row)).append("</p>");
        return new Raw(200, "text/html;charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Object envelope(int code, String message, Object result) {
        if (result instanceof Raw) return result;
        return Json.obj("code", code, "message", message, "result", result, "serverTimeMillis", System.currentTimeMillis());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: path (no leading slash, repeated slashes collapsed), merged parameters, the user. */
    static final class Req {
        final BackendServer server;
        final Store store;
        final String method;
        final String path;
        final Map<String, String> pathVars = new HashMap<>();
        /** Query, form and top-level JSON body fields together (later ones win). */
        final JsonObject params = new JsonObject();
        /** Multipart file parts by field name. */
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final String token;

        Req(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.store = server.store;
            method = ex.getRequestMethod();
            // a path led by "//" (the app adds "/" to a host that ends in one) parses as an authority: it is path
            URI uri = ex.getRequestURI();
            String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
            path = URLDecoder.decode(raw, "UTF-8").replaceAll("/+", "/").replaceAll("^/|/$", "");
            readForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) {
                readMultipart(body, type);
            } else if (type.contains("x-www-form-urlencoded")) {
                readForm(text);
            } else if (body.length > 0) {
                JsonElement json = Json.parse(text);
                if (json != null && json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) params.add(e.getKey(), e.getValue());
                }
            }
            token = ex.getRequestHeaders().getFirst("token");
        }

        private void readForm(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!k.isEmpty()) params.addProperty(k, v);
            }
        }

        private void readMultipart(byte[] body, String type) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!bm.find()) return;
            byte[] boundary = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                int headStart = pos + boundary.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(body, boundary, headStart);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (nm.find()) {
                    if (head.contains("filename=")) files.put(nm.group(1), content);
                    else params.addProperty(nm.group(1), new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }

        String str(String key) {
            String v = pathVars.get(key);
            return v != null ? v : Json.str(params, key);
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int num(String key, int def) {
            return Json.num(params, key, def);
        }

        boolean bool(String key) {
            return Json.bool(params, key);
        }

        /** The signed-in user named by the "token" header, or null. */
        JsonObject user() {
            return store.userByToken(token);
        }

        JsonObject requireUser() {
            JsonObject u = user();
            if (u == null) throw new ApiError(BAD_TOKEN, "登录已失效，请重新登录");
            return u;
        }

        /** The user an H5 page is for: named by the "token" in its query, as the app opens it. */
        JsonObject pageUser() {
            JsonObject u = store.userByToken(str("token"));
            if (u == null) throw new ApiError(BAD_TOKEN, "登录已失效，请重新登录");
            return u;
        }

        /** The user's id, or 0 when nobody is signed in. */
        int userId() {
            JsonObject u = user();
            return u == null ? 0 : Json.num(u, "id", 0);
        }

        String require(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) throw new ApiError(BAD_REQUEST, "缺少参数: " + key);
            return v.trim();
        }
    }
}
