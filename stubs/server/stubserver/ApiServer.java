package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the shop's HTTP API (the real backend is not available here). It answers
 * POST/GET {@code /api/v3/<endpoint>} on 127.0.0.1 from the state it keeps below, in the JSON the
 * app's models read. Every call must carry the app's x-mobile-id and a matching x-csrf-token.
 */
public class ApiServer {

    /** The app version that the server considers current; the app sends its own as "version". */
    public int currentVersion = 84;
    public String updateMessage = "A new version of the app is available";
    /** Users, and the cards in their carts, by api_token. */
    public final Map<String, JSONObject> users = new HashMap<>();
    public final Map<String, JSONArray> carts = new HashMap<>();
    public final JSONArray categories = new JSONArray();
    public final JSONArray tutorials = new JSONArray();

    private HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v3/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            String endpoint = exchange.getRequestURI().getPath().substring("/api/v3/".length());
            Map<String, String> params = parseForm(exchange);
            String mobileId = exchange.getRequestHeaders().getFirst("x-mobile-id");
            if (!validToken(mobileId, exchange.getRequestHeaders().getFirst("x-csrf-token"))) {
                reply = failure("Invalid request token");
            } else {
                reply = answer(endpoint, params);
            }
        } catch (JSONException e) {
            reply = new JSONObject();
        }
        byte[] body = (reply == null ? "" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String endpoint, Map<String, String> params) throws JSONException {
        String token = params.getOrDefault("api_token", "");
        JSONObject user = users.get(token);
        switch (endpoint) {
            case "main": {
                String version = params.get("version");
                boolean same = version != null && Integer.parseInt(version) >= currentVersion;
                JSONObject reply = success(same ? "" : updateMessage)
                        .put("version_status", same ? "same_version" : "new_version")
                        .put("categories", categories)
                        .put("cart_count", carts.containsKey(token) ? carts.get(token).length() : 0);
                if (user != null) {
                    reply.put("user", user);
                }
                return reply;
            }
            case "tutorials":
                return success("").put("data", tutorials);
            default:
                return null;
        }
    }

    private static JSONObject success(String message) throws JSONException {
        return new JSONObject().put("status", true).put("message", message);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", false).put("message", message);
    }

    /** The token is the hex SHA-1 of the mobile id and the minute in GMT+3; the last minute counts too. */
    private static boolean validToken(String mobileId, String token) {
        if (mobileId == null || token == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        long now = System.currentTimeMillis();
        return token.equals(sha1(mobileId + format.format(new Date(now))))
                || token.equals(sha1(mobileId + format.format(new Date(now - 60_000))));
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.ISO_8859_1))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pairs : new String[]{query, body}) {
            if (pairs == null || pairs.isEmpty()) {
                continue;
            }
            for (String pair : pairs.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
