// Stand-in for the app's backend (all hosts its Retrofit APIs name; routed on the path only), in-memory, loopback.
// Maps: Auth/SelfUser/Packages/Lessons/Favourite/Challenges/ClearChallenges/HelpMe/Event/Options/SuspendOptions APIs -> Routes.account/catalog/programs/events;
// Achievement/Media/Friend/Competition/Purchase/AppAccount/TrackEvents APIs (+ legacy Events/SelfUser Servicing paths) -> Routes.social/purchases/events.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    /** An error answered as {error, error_description, message} with its HTTP code. */
    public static final class ApiError extends RuntimeException {
        final int code;
        public ApiError(int code, String message) { super(message); this.code = code; }
    }

    /** One file or field of a multipart body. */
    public static final class Part {
        public String name, filename, contentType;
        public byte[] data;
        public String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    /** A request as the handlers see it. */
    public final class Req {
        public final String method, path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        public Matcher m;
        public Store.Account acc;
        public TimeZone tz;
        private JsonObject json;
        private Map<String, Part> parts;

        Req(String method, String path, Map<String, String> query, Map<String, List<String>> headers, byte[] body) {
            this.method = method; this.path = path; this.query = query; this.headers = headers; this.body = body;
        }
        public String header(String k) {
            for (Map.Entry<String, List<String>> e : headers.entrySet())
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(k) && !e.getValue().isEmpty()) return e.getValue().get(0);
            return null;
        }
        public String q(String k) { return query.get(k); }
        public int qi(String k, int def) {
            try { return query.containsKey(k) ? Integer.parseInt(query.get(k).trim()) : def; } catch (NumberFormatException e) { throw new ApiError(422, k + " must be a number"); }
        }
        public int id(int g) { return Integer.parseInt(m.group(g)); }
        public String seg(int g) { return m.group(g); }
        public JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    JsonElement e = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) { throw new ApiError(400, "Malformed JSON body"); }
            }
            return json;
        }
        public String str(String k) {
            JsonElement e = json().get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        public Map<String, Part> parts() {
            if (parts == null) parts = multipart(header("Content-Type"), body);
            return parts;
        }
        public String form(String k) {
            String ct = header("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) { Part p = parts().get(k); return p == null ? null : p.text(); }
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) return parseQuery(new String(body, StandardCharsets.UTF_8)).get(k);
            return null;
        }
        public Store.Account me() {
            if (acc == null) throw new ApiError(401, "Authentication required");
            return acc;
        }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, Pattern path, boolean auth, Handler h) { }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern TOKEN = Pattern.compile("ApiKey=\"?([^\"]+)\"?");
    private final Store store = new Store();
    public final List<String> served = Collections.synchronizedList(new ArrayList<>()); // "METHOD /path" of each request answered, in order (for tests to wait on)
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;

    private BackendServer() { }

    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        new Routes(s.store, s).install();
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public Store store() { return store; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    void route(String method, String regex, boolean auth, Handler h) { routes.add(new Route(method, Pattern.compile(regex), auth, h)); }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath();
            Req r = new Req(ex.getRequestMethod().toUpperCase(Locale.ROOT), URLDecoder.decode(path, StandardCharsets.UTF_8),
                    parseQuery(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), ex.getRequestBody().readAllBytes());
            Object res;
            synchronized (store) { res = dispatch(r); }
            if (res instanceof Part p) { out = p.data; type = p.contentType; }
            else out = GSON.toJson(res == null ? new JsonObject() : (JsonElement) res).getBytes(StandardCharsets.UTF_8);
        } catch (ApiError e) {
            code = e.code;
            out = error(e.code, e.getMessage());
        } catch (Exception e) {
            code = 500;
            out = error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        served.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
    }

    private static byte[] error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("error", code == 401 ? "invalid_grant" : code == 404 ? "not_found" : code == 422 ? "validation_failed" : "error");
        o.addProperty("error_description", msg);
        o.addProperty("message", msg);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private Object dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.path.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt.method.equals(r.method)) continue;
            r.m = m;
            r.tz = zone(r);
            String h = r.header("x-token");
            Matcher t = h == null ? null : TOKEN.matcher(h);
            if (t != null && t.find()) {
                r.acc = store.byToken(t.group(1));
                if (r.acc == null && rt.auth) throw new ApiError(store.deletedTokens.contains(t.group(1)) ? 410 : 401,
                        store.deletedTokens.contains(t.group(1)) ? "User was deleted" : "Invalid API key");
            }
            if (rt.auth) r.me();
            Object res = rt.h.handle(r);
            return res == null ? new JsonObject() : res;
        }
        throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "No route for " + r.method + " " + r.path);
    }

    private static TimeZone zone(Req r) {
        String z = r.q("time_zone");
        if (z == null) {
            String ct = r.header("Content-Type");
            if (ct != null && ct.startsWith("application/json")) try { z = r.str("time_zone"); } catch (ApiError ignored) { }
        }
        if (z == null) z = r.header("x-time-zone");
        return z == null ? TimeZone.getDefault() : TimeZone.getTimeZone(z);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        Matcher b = contentType == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (b == null || !b.find()) throw new ApiError(422, "A multipart body is required");
        String all = new String(body, StandardCharsets.ISO_8859_1), sep = "--" + b.group(1);
        for (String chunk : all.split(Pattern.quote(sep))) {
            int h = chunk.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = chunk.substring(0, h), data = chunk.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Part p = new Part();
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            p.name = n.group(1);
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (f.find()) p.filename = f.group(1);
            Matcher c = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
            p.contentType = c.find() ? c.group(1).trim() : "application/octet-stream";
            p.data = data.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(p.name, p);
        }
        return parts;
    }
}
