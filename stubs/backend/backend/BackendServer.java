// Stand-in for the app's servers (test side, not shipped): one local HTTP server that answers the
// endpoints the app's jobs call, keeping users, sessions and content in memory and reading its
// catalogues from stubs/backend/data. The app reaches it through the system property
// smartshot.server (see UrlConfig.setEnvironment), which maps https://HOST/PATH to
// <baseUrl>/HOST/PATH. Sign-in, billing and AI generation are plain stand-ins (see each handler).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class BackendServer {

    static final Gson GSON = new Gson();

    /** A non-JSON answer: status, content type and bytes. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] data;

        Raw(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    private final HttpServer http;
    private final String base;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final JsonObject config;
    final JsonObject catalog;
    final JsonObject content;
    /** All data files as text, to tell the asset files the catalogues list. */
    final String dataText;
    final Accounts accounts;
    final Storage storage;
    final Billing billing;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        Path dir = dataDir();
        String asset = base + "/asset.studiocdn.example/";
        config = read(dir.resolve("config.json"), asset);
        catalog = read(dir.resolve("catalog.json"), asset);
        content = read(dir.resolve("content.json"), asset);
        dataText = config + "\n" + catalog + "\n" + content;
        accounts = new Accounts(this);
        storage = new Storage(this);
        billing = new Billing(this);
        new Catalog(this);
        new Content(this);
        new VirtualMen(this);
        http.createContext("/", this::handle);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For a manual run: starts the server and prints its base URL. */
    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone, as a test reads it from the phone. */
    public synchronized String smsCode(String phone) {
        return accounts.smsCode(phone);
    }

    /** Test code only: the billing stand-in never pays an order by itself. */
    public synchronized void markOrderPaid(String orderId) {
        billing.markPaid(orderId);
    }

    void on(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    private static Path dataDir() {
        Path local = Paths.get("stubs/backend/data");
        if (Files.isDirectory(local)) {
            return local;
        }
        try {
            // target/test-classes -> project dir
            Path classes = Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return classes.getParent().getParent().resolve("stubs/backend/data");
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject read(Path file, String asset) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("$ASSET/", asset);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            out = dispatch(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (out == null) {
            out = new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json;charset=utf-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.data.length == 0 ? -1 : raw.data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.data);
        }
    }

    /** Runs one request; synchronized with the test hooks above. */
    private synchronized Object dispatch(HttpExchange ex) {
        List<String> segments = new ArrayList<>();
        for (String s : ex.getRequestURI().getPath().split("/")) {
            if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        // The first segment is the original host when it has a dot; paths that Retrofit
        // declares with a leading "/" arrive without it and are routed by path alone.
        String host = !segments.isEmpty() && segments.get(0).contains(".") ? segments.remove(0) : "";
        String path = String.join("/", segments);
        Req req = new Req(this, ex, host, path);
        Function<Req, Object> handler = routes.get(path);
        int slash = path.lastIndexOf('/');
        if (handler == null && slash > 0) {
            handler = routes.get(path.substring(0, slash) + "/*");
        }
        if (handler != null) {
            return handler.apply(req);
        } else if (path.startsWith("cos/")) {
            return storage.cos(req);
        }
        return "GET".equals(ex.getRequestMethod()) ? storage.serve(req) : null;
    }

    // ---- answers in the shapes the app's callbacks read ----

    static JsonObject res(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("success", code == 200);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok() {
        return res(200, "ok");
    }

    static JsonObject ok(String key, Object value) {
        JsonObject o = ok();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    static JsonObject needLogin() {
        return res(1001, "not logged in");
    }

    /** One page (pageNo from 1) of items as "list", with "map" telling the paging. */
    static JsonObject page(List<?> items, int pageNo, int pageSize) {
        int from = Math.min(items.size(), Math.max(0, (pageNo - 1) * pageSize));
        int to = Math.min(items.size(), from + Math.max(1, pageSize));
        JsonObject o = ok("list", new ArrayList<>(items.subList(from, to)));
        JsonObject map = new JsonObject();
        map.addProperty("end", to >= items.size());
        map.addProperty("count", items.size());
        map.addProperty("pageNo", pageNo);
        map.addProperty("pageSize", pageSize);
        o.add("map", map);
        return o;
    }
}
