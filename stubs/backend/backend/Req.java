// Stand-in for the app's servers (test side): one request as the handlers see it, with the query
// string and a form body merged into params, and the session's user from the JSESSIONID cookie.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final BackendServer server;
    final HttpExchange ex;
    final String method;
    final String host;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final byte[] body;

    Req(BackendServer server, HttpExchange ex, String host, String path) {
        this.server = server;
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.host = host;
        this.path = path;
        try {
            body = ex.getRequestBody().readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        parse(ex.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String param(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    long num(String key, long def) {
        try {
            return Long.parseLong(param(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int num(String key, int def) {
        return (int) num(key, (long) def);
    }

    JsonElement json() {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    String sessionId() {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String cookie : cookies) {
                for (String kv : cookie.split(";")) {
                    kv = kv.trim();
                    if (kv.startsWith("JSESSIONID=")) {
                        return kv.substring("JSESSIONID=".length());
                    }
                }
            }
        }
        return null;
    }

    /** The signed-in user (tourist accounts included), or null. */
    Accounts.User user() {
        return server.accounts.bySession(sessionId());
    }

    void setSession(String sessionId) {
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/; Domain=127.0.0.1; HttpOnly");
    }
}
