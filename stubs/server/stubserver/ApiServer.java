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
    /** Balances, balance cards, charges, stars and referral earnings (see WalletServer). */
    public final WalletServer wallet = new WalletServer();
    /** Orders and their ratings (see OrderServer); checkout adds the orders it creates there. */
    public final OrderServer orders = new OrderServer();
    /** Passwords, sign-in sessions, activation and second-step codes (see AccountServer). */
    public final AccountServer accounts = new AccountServer(this);
    /** Support tickets with their replies and uploaded images, FAQs, contact subjects and messages (see SupportServer). */
    public final SupportServer support = new SupportServer(this);
    /** Payment methods, banks, saved cards and gateway payments (see CheckoutServer). */
    public final CheckoutServer checkout = new CheckoutServer(this);

    /** The shop's cards, the carts above, coupons, countries and gift deliveries (see CartServer). */
    public final CartServer cart = new CartServer(carts);
    /** Card details, notify-when-available requests and top-ups (see CardsServer); the cards are the cart's. */
    public final CardsServer cards = new CardsServer(cart.cards);
    /** Products, stores, tutorials, occasions and stories placed over the categories and cards above (see CatalogueServer). */
    public final CatalogueServer catalogue = new CatalogueServer(categories, cart.cards, carts, cards.topups);

    private HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v3/", this::handle);
        server.createContext("/uploads/", support::serveUpload);
        server.createContext("/pay/", checkout::servePage);
        server.start();
        return checkout.baseUrl = support.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            String endpoint = exchange.getRequestURI().getPath().substring("/api/v3/".length());
            Map<String, byte[]> files = new HashMap<>();
            Map<String, String> params = parseForm(exchange, files);
            String mobileId = exchange.getRequestHeaders().getFirst("x-mobile-id");
            if (!validToken(mobileId, exchange.getRequestHeaders().getFirst("x-csrf-token"))) {
                reply = failure("Invalid request token");
            } else {
                reply = answer(endpoint, params, files);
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

    private JSONObject answer(String endpoint, Map<String, String> params, Map<String, byte[]> files) throws JSONException {
        String token = params.getOrDefault("api_token", "");
        JSONObject user = users.get(token);
        switch (endpoint) {
            case "main": {
                String version = params.get("version");
                boolean same = version != null && Integer.parseInt(version) >= currentVersion;
                JSONObject reply = success(same ? "" : updateMessage)
                        .put("version_status", same ? "same_version" : "new_version")
                        .put("categories", categories)
                        .put("cart_count", cart.units(token));
                if (user != null) {
                    reply.put("user", user);
                }
                return reply;
            }
            case "balance_card/history":
            case "balance_card/add":
            case "charge_balance/show/all":
            case "charge_balance/show":
            case "stars/show":
            case "stars/convert":
            case "referral/info":
            case "referral/withdrawals":
            case "referral/withdraw":
                return wallet.answer(endpoint, params, token, user, orders);
            case "st/all":
            case "st/tickets_types":
            case "st/user_orderes":
            case "st/add":
            case "st/show":
            case "st/replay/add":
            case "faqs":
            case "contact/info":
            case "contact/send":
                return support.answer(endpoint, params, files, token);
            case "auth/login":
            case "auth/socialite":
            case "auth/register":
            case "user/currency":
            case "user/info":
            case "user/update_profile":
            case "user/change_password":
            case "user/settings":
            case "dealer/update":
            case "mobile/save":
            case "mobile/resend_seconds":
            case "mobile/send_code":
            case "mobile/activate":
            case "two_step/send_code":
            case "two_step/verify":
            case "two_step/initialize":
                return accounts.answer(endpoint, params, files, token, user);
            case "purchase/all":
            case "purchase/detail":
            case "purchase/set_rate":
            case "purchase/daily_report":
                return orders.answer(endpoint, params, token);
            case "order/checkout_data":
            case "order/scan_the_order":
            case "charge_balance/step/scan_the_charge":
            case "payment/paypal_token":
            case "payment/credit":
            case "payment/stc":
            case "order/create":
            case "charge_balance/step/create":
            case "user/delete_saved_card":
                return checkout.answer(endpoint, params, token, user);
            case "cart/get":
            case "cart/operation":
            case "cart/apply_coupon":
            case "order/delivery_way_with_check":
            case "order/gift_delivery_info":
            case "countries":
                return cart.answer(endpoint, params, token);
            case "card/details":
            case "product/notify_when_available":
            case "topup/info":
            case "topup/submit":
                return cards.answer(endpoint, params, token);
            case "get_home_items":
            case "product_info":
            case "get_occasion":
            case "search":
                return catalogue.answer(endpoint, params);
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

    /** Form fields of the query and the body; a multipart body's fields too, and its files into files. */
    static Map<String, String> parseForm(HttpExchange exchange, Map<String, byte[]> files) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        byte[] bytes = readAll(exchange.getRequestBody());
        Map<String, String> params = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(bytes, type.substring(type.indexOf("boundary=") + "boundary=".length()), params, files);
            bytes = new byte[0];
        }
        String body = new String(bytes, StandardCharsets.UTF_8);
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

    /**
     * Reads a multipart/form-data body: each part between "--boundary" lines has its headers, an
     * empty line and its content; a part whose Content-Disposition names a filename is a file.
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                return;
            }
            partStart += 2;
            int next = indexOf(body, delimiter, partStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (name != null && filename != null) {
                files.put(name, content);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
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
