/**
 * Stand-in for the app's backend: a small HTTP server (com.sun.net.httpserver) on 127.0.0.1 that answers the
 * app's Retrofit interfaces from an in-memory Store loaded from stubs/seed.json. Tests call start(0) and stop();
 * the start command runs main([port [seed]]). Answers use the envelope {status, code, msg, data}; the logged-in
 * user is read from the "token" header (or a "token" parameter), "zywx" + the token of the log-in. Repeated slashes
 * in a path count as one; image paths in the answers ("cover/math1.png") go out as full URLs of this server, and a GET
 * of an uploaded file or of an image the store names is answered with the file (Store.file).
 */
package com.baijiayun.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A business error: answered with this status and msg. */
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** An uploaded file (or one the server makes): its name, content type and bytes. */
    static class Upload {
        final String name, type;
        final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static class Route {
        String method;
        Pattern pattern;
        List<String> names = new ArrayList<>();
        Handler handler;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** A relative path of an image, as the seed and the uploads name them. */
    static final Pattern IMAGE = Pattern.compile("\\w[\\w./-]*\\.(png|jpe?g|gif)");
    final Store store;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(int port, String seedPath) throws IOException {
        store = new Store(seedPath);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        CommonRoutes.register(this);
        CourseRoutes.register(this);
        PublicRoutes.register(this);
        ShopRoutes.register(this);
        BookRoutes.register(this);
        ClazzRoutes.register(this);
        CommunityRoutes.register(this);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return start(port, "stubs/seed.json");
    }

    public static StubServer start(int port, String seedPath) throws IOException {
        return new StubServer(port, seedPath);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The SMS code last issued to this phone (the server also prints it). */
    public String smsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/seed.json");
        System.out.println("stub server at " + s.baseUrl());
    }

    /** Registers a handler; {name} in the template matches one path part (value goes to the params). */
    void on(String method, String template, Handler h) {
        Route r = new Route();
        r.method = method;
        r.handler = h;
        StringBuilder re = new StringBuilder();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]*)");
            r.names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(template.substring(last)));
        r.pattern = Pattern.compile(re.toString());
        routes.add(r);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        // "//api/..." would parse as the host "api": repeated slashes are merged before the path is read
        String path = URI.create(ex.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/")).getPath().replaceFirst("^/+", "");
        Object out;
        int code = 200;
        try {
            Req req = null;
            Route found = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (r.method.equals(ex.getRequestMethod()) && m.matches()) {
                    req = new Req(ex, store);
                    for (int i = 0; i < r.names.size(); i++) req.p.put(r.names.get(i), m.group(i + 1));
                    found = r;
                    break;
                }
            }
            Upload file = ex.getRequestMethod().equals("GET") ? store.file(path) : null;
            if (file != null) {
                out = file;
            } else if (found == null) {
                code = 404;
                out = envelope(404, "no such endpoint: " + ex.getRequestMethod() + " " + path, null);
            } else {
                out = found.handler.handle(req);
                if (out instanceof JsonElement) out = req.full(((JsonElement) out).deepCopy());
            }
        } catch (ApiError e) {
            out = envelope(e.status, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = envelope(500, String.valueOf(e), null);
        }
        // a String is sent as it is (the app reads those answers as text), a file with its own type
        boolean text = out instanceof String, file = out instanceof Upload;
        byte[] body = file ? ((Upload) out).bytes : (text ? (String) out : GSON.toJson((JsonElement) out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file ? ((Upload) out).type : (text ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- envelopes ----

    static JsonObject envelope(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", status);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    /** Result: {status:200, msg, data}. */
    static JsonObject ok(JsonElement data) {
        return envelope(200, "success", data);
    }

    static JsonObject okMsg(String msg) {
        return envelope(200, msg, new JsonObject());
    }

    /** ListResult: data is the array itself, total_count beside it. */
    static JsonObject list(List<JsonObject> items) {
        JsonObject o = ok(arr(items));
        o.addProperty("total_count", items.size());
        return o;
    }

    /** ListItemResult: data is {list, total}, the list paged by page/limit. */
    static JsonObject page(Req r, List<JsonObject> items) {
        JsonObject o = pageAll(slice(r, items));
        o.getAsJsonObject("data").addProperty("total", items.size());
        return o;
    }

    /** ListItemResult holding all the items. */
    static JsonObject pageAll(List<JsonObject> items) {
        return ok(obj("list", arr(items), "total", items.size()));
    }

    /** One page of items by the request's page (from 1) and limit (default 10). */
    static List<JsonObject> slice(Req r, List<JsonObject> items) {
        int limit = r.i("limit", 10), from = (Math.max(r.i("page", 1), 1) - 1) * limit;
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + limit));
    }

    static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** The fields named, copied from a record (absent ones left out). */
    static JsonObject pick(JsonObject src, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) if (src.has(n)) o.add(n, src.get(n));
        return o;
    }

    // ---- request ----

    static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Upload> files = new ArrayList<>();
        final Store store;
        final String token, base;

        Req(HttpExchange ex, Store store) throws IOException {
            this.store = store;
            parse(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9));
            else parse(new String(body, StandardCharsets.UTF_8));
            String t = ex.getRequestHeaders().getFirst("token");
            token = t != null && !t.isEmpty() ? t : p.get("token");
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        }

        private void parse(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String kv : form.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        /** Text parts go to the params, file parts to files (name, content type and bytes). */
        private void multipart(byte[] body, String boundary) {
            String s = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : s.split("--" + Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                Matcher type = Pattern.compile("(?i)Content-Type: *(\\S+)").matcher(headers);
                String value = part.substring(head + 4).replaceFirst("\r\n$", "");
                if (file.find()) files.add(new Upload(file.group(1), type.find() ? type.group(1) : "application/octet-stream",
                        value.getBytes(StandardCharsets.ISO_8859_1)));
                else if (name.find()) p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        String s(String k) {
            return p.get(k);
        }

        String s(String k, String def) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k, "" + def).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A path of this server as a full URL. */
        String url(String path) {
            return path.startsWith("http") ? path : base + path;
        }

        /** The element (changed in place) with each relative image path in it made a full URL. */
        JsonElement full(JsonElement e) {
            if (e.isJsonArray()) {
                for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, full(e.getAsJsonArray().get(i)));
            } else if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(full(f.getValue()));
            } else if (e.isJsonPrimitive() && IMAGE.matcher(e.getAsString()).matches()) {
                return new JsonPrimitive(url(e.getAsString()));
            }
            return e;
        }

        String need(String k) {
            String v = p.get(k);
            if (v == null || v.isEmpty()) throw new ApiError(201, "缺少参数 " + k);
            return v;
        }

        /** The logged-in user, or null. */
        JsonObject userOrNull() {
            return store.userByToken(token);
        }

        /** The logged-in user; a request without a valid token gets 203 (log in again). */
        JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) throw new ApiError(token == null ? 202 : 203, "请先登录");
            return u;
        }

        int uid() {
            return user().get("id").getAsInt();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
