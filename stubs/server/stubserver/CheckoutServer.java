package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in server's checkout (see ApiServer): the payment methods with their fees, the preset
 * charge amounts, the banks to transfer to, each user's saved cards, and the payments started at
 * a gateway. Totals come from the user's cart (or the amount, when charging the balance), less the
 * cart's coupon (CartServer.coupons), and the method's fee. Creating the order pays it: from the
 * balance, by a gateway payment that went through (card, STC Pay with its code), or by a bank
 * transfer left pending; orders go to ApiServer.orders, charges to the wallet. The card gateway's page (/pay/page) declines unless
 * cardGatewayPays is set, and nothing ever pays a PayPal payment: both gateways are not rebuilt.
 */
public class CheckoutServer {

    public static final int PAYPAL = 1, TRANSFER = 2, CARD = 4, WALLET = 5, MADA = 11, STC = 14;

    /** id to {id, name, fee (percent)}. */
    public final Map<Integer, JSONObject> methods = new HashMap<>();
    public final JSONArray amounts = new JSONArray().put(50).put(100).put(200).put(500);
    public final JSONArray banks = new JSONArray();
    /** Saved cards by api_token. */
    public final Map<String, JSONArray> savedCards = new HashMap<>();
    /** Gateway payments by transaction id: {token, method, total, paid, used, otp}. */
    public final Map<String, JSONObject> payments = new HashMap<>();
    /** Whether the card gateway's page accepts the card; it declines unless a test says so. */
    public boolean cardGatewayPays;
    /** The server's own address, for the gateway page's URLs. */
    public String baseUrl;

    private final ApiServer server;
    private final Random random = new Random();
    private int nextPayment = 7001, nextCard = 301, nextCharge = 9001;

    public CheckoutServer(ApiServer server) {
        this.server = server;
        try {
            method(PAYPAL, "PayPal", 3);
            method(TRANSFER, "Bank transfer", 0);
            method(CARD, "Credit card", 2.5);
            method(WALLET, "Wallet", 0);
            method(MADA, "Mada", 1);
            method(STC, "STC Pay", 1);
            banks.put(new JSONObject().put("id", 1).put("name", "Al Rajhi Bank").put("account_name", "Obmeno")
                    .put("account_number", "1234567890").put("ibn", "SA0380000000608010167519"));
            banks.put(new JSONObject().put("id", 2).put("name", "SNB").put("account_name", "Obmeno")
                    .put("account_number", "0987654321").put("ibn", "SA4420000001234567891234"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void method(int id, String name, double fee) throws JSONException {
        methods.put(id, new JSONObject().put("id", id).put("name", name).put("fee", fee).put("image", ""));
    }

    /** Saves a card for the user, as paying with a new card does; returns it. */
    public JSONObject saveCard(String token, String name, String number, String month, String year) throws JSONException {
        JSONObject card = new JSONObject().put("card_id", nextCard++).put("name", name).put("number", number)
                .put("month", month).put("short_year", year).put("payment_method_id", CARD)
                .put("type", number.startsWith("5") ? "mastercard" : number.startsWith("4") ? "visa" : "mada");
        cards(token).put(card);
        return card;
    }

    public JSONArray cards(String token) {
        return savedCards.computeIfAbsent(token, t -> new JSONArray());
    }

    JSONObject answer(String endpoint, Map<String, String> params, String token, JSONObject user) throws JSONException {
        if (user == null) {
            return failure("Please sign in first");
        }
        boolean charge = endpoint.startsWith("charge_balance/") || "1".equals(params.get("charge_balance"));
        switch (endpoint) {
            case "order/checkout_data": {
                JSONArray list = new JSONArray();
                for (int id : new int[]{PAYPAL, TRANSFER, CARD, WALLET, MADA, STC}) {
                    if (!(charge && id == WALLET)) {
                        list.put(methods.get(id));
                    }
                }
                JSONObject reply = success("").put("payment_methods", list).put("banks", banks)
                        .put("saved_cards", cards(token)).put("account_balance", user.optDouble("balance", 0));
                return charge ? reply.put("amounts", amounts) : reply;
            }
            case "order/scan_the_order":
            case "charge_balance/step/scan_the_charge": {
                JSONObject priced = price(params, token, charge);
                if (priced.has("error")) {
                    return failure(priced.getString("error"));
                }
                return success("").put("order_total", priced.getDouble("total")).put("details", priced.get("details"))
                        .put("order_total_without_coupon", Math.round(priced.getDouble("subtotal") * 100) / 100.0)
                        .put("can_receipt_sms", charge ? 0 : 1).put("sms_receipt_status", 0);
            }
            case "payment/paypal_token":
            case "payment/credit":
            case "payment/stc": {
                JSONObject priced = price(params, token, charge);
                if (priced.has("error")) {
                    return failure(priced.getString("error"));
                }
                String id = String.valueOf(nextPayment++);
                JSONObject payment = new JSONObject().put("token", token).put("total", priced.getDouble("total"))
                        .put("method", Integer.parseInt(params.get("payment_method_id"))).put("paid", false).put("used", false);
                if (endpoint.equals("payment/paypal_token")) {
                    payments.put(id, payment);
                    return success("").put("token", "sandbox_token_" + id);
                }
                if (endpoint.equals("payment/stc")) {
                    if (params.getOrDefault("mobile", "").isEmpty()) {
                        return failure("Please type your STC Pay mobile number");
                    }
                    // The four-digit code is only stored with the payment. Nothing sends it to the
                    // mobile, even though the reply says it was sent. order/create marks the
                    // payment paid when the same code comes back as otp.
                    payments.put(id, payment.put("otp", String.format(Locale.ENGLISH, "%04d", random.nextInt(10000))));
                    return success("The code was sent to your mobile").put("payment_id", id);
                }
                return credit(params, token, id, payment);
            }
            case "order/create":
            case "charge_balance/step/create":
                return create(params, token, user, charge);
            case "user/delete_saved_card": {
                JSONArray list = cards(token);
                for (int i = 0; i < list.length(); i++) {
                    if (String.valueOf(list.getJSONObject(i).getInt("card_id")).equals(params.get("card_id"))) {
                        list.remove(i);
                        return success("The card was deleted").put("card_id", Integer.parseInt(params.get("card_id")));
                    }
                }
                return failure("The card was not found");
            }
            default:
                return null;
        }
    }

    /** A card payment: a saved card of the user's or a new card (saved for next time once the gateway pays). */
    private JSONObject credit(Map<String, String> params, String token, String id, JSONObject payment) throws JSONException {
        JSONObject card = null;
        if (params.containsKey("card_id")) {
            for (int i = 0; i < cards(token).length(); i++) {
                if (String.valueOf(cards(token).getJSONObject(i).getInt("card_id")).equals(params.get("card_id"))) {
                    card = cards(token).getJSONObject(i);
                }
            }
            if (card == null) {
                return failure("The card was not found");
            }
        } else {
            String number = params.getOrDefault("card_number", "");
            String month = params.getOrDefault("expiry_month", "");
            if (!number.matches("\\d{16}") || !month.matches("0[1-9]|1[0-2]") || !params.getOrDefault("cvv", "").matches("\\d{3}")) {
                return failure("The card details are not valid");
            }
            card = new JSONObject().put("name", params.getOrDefault("card_holder_name", "")).put("number", number)
                    .put("month", month).put("short_year", params.getOrDefault("expiry_year", ""));
            payment.put("new_card", true);
        }
        payments.put(id, payment);
        String base = baseUrl;
        JSONObject parms = new JSONObject().put("TransactionID", id).put("Amount", money(payment.getDouble("total")))
                .put("CardHolderName", card.getString("name")).put("CardNumber", card.getString("number"))
                .put("ExpiryDateMonth", card.getString("month")).put("ExpiryDateYear", card.getString("short_year"))
                .put("CurrencyISOCode", "682").put("MessageID", "1").put("MerchantID", "OBMENO").put("Channel", "0")
                .put("PaymentMethod", "1").put("Language", "en").put("Quantity", "1").put("ItemID", id)
                .put("ResponseBackURL", base + "pay/return?TransactionID=" + id).put("SecureHash", "");
        return success("").put("submit_url", base + "pay/page").put("parms", parms);
    }

    /** Creates the order (or the balance charge), paid as the method says; the reply has its cards with their codes. */
    private JSONObject create(Map<String, String> params, String token, JSONObject user, boolean charge) throws JSONException {
        JSONObject priced = price(params, token, charge);
        if (priced.has("error")) {
            return failure(priced.getString("error"));
        }
        double total = priced.getDouble("total");
        int method = Integer.parseInt(params.get("payment_method_id"));
        String status = "FINISHED", statusName = "Completed";
        if (method == WALLET) {
            if (charge || user.optDouble("balance", 0) < total) {
                return failure("Your balance is not enough");
            }
            user.put("balance", user.optDouble("balance", 0) - total);
        } else if (method == TRANSFER) {
            if (bank(params.get("bank_id")) == null || params.getOrDefault("user_account_name", "").isEmpty()) {
                return failure("Please choose the bank and type your account name");
            }
            status = "PENDING";
            statusName = "Waiting for the transfer";
        } else {
            JSONObject payment = payments.get(params.getOrDefault("payment_id", ""));
            if (payment != null && method == STC && payment.getString("otp").equals(params.get("otp"))) {
                payment.put("paid", true);
            }
            if (payment == null || !payment.getString("token").equals(token) || payment.getInt("method") != method
                    || !payment.getBoolean("paid") || payment.getBoolean("used") || Math.abs(payment.getDouble("total") - total) > 0.001) {
                return failure(method == STC ? "The code is not right" : "The payment was not completed");
            }
            payment.put("used", true);
        }
        JSONObject order;
        JSONArray cards = new JSONArray();
        if (charge) {
            String before = money(user.optDouble("balance", 0));
            if (!status.equals("PENDING")) {
                user.put("balance", user.optDouble("balance", 0) + priced.getDouble("subtotal"));
            }
            order = new JSONObject().put("id", nextCharge++).put("title", "Balance charge").put("total", money(total))
                    .put("amount", money(priced.getDouble("subtotal"))).put("fees", money(priced.getDouble("fee")))
                    .put("vat", money(0)).put("total_with_fees", money(total))
                    .put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date()));
            // The charge as ChargeModel reads it: its status as text with its colour, the balance around it, the bank.
            server.wallet.charges.computeIfAbsent(token, t -> new JSONArray()).put(new JSONObject(order.toString())
                    .put("status", statusName).put("color", status.equals("PENDING") ? "#F57C00" : "#388E3C")
                    .put("balance_before", before).put("balance_after", status.equals("PENDING") ? "" : money(user.optDouble("balance", 0)))
                    .put("payment_method", new JSONObject(methods.get(method).toString()))
                    .put("bank_payment_info", method != TRANSFER ? null : new JSONObject().put("bank", bank(params.get("bank_id")))
                            .put("user_account_name", params.get("user_account_name"))));
        } else {
            JSONArray cart = server.carts.getOrDefault(token, new JSONArray());
            JSONObject[] lines = new JSONObject[cart.length()];
            for (int i = 0; i < cart.length(); i++) {
                JSONObject card = cart.getJSONObject(i);
                lines[i] = server.orders.line(card.optString("name"), card.optString("amount"), quantity(card), price(card), true, 0);
                cards.put(new JSONObject(card.toString()).put("cards_code", lines[i].get("cards_code")));
            }
            order = server.orders.order(status, statusName, 0, lines);
            order.put("fees", money(priced.getDouble("fee"))).put("total_with_fees", money(total));
            // After the gift delivery way, the order carries the gift the user sent (order/gift_delivery_info).
            JSONArray gifts = server.cart.gifts.remove(token);
            if (gifts != null && server.cart.deliveryWays.getOrDefault(token, 1) == 2) {
                order.put("gift", new JSONObject(gifts.getJSONObject(gifts.length() - 1),
                        new String[]{"name", "phone", "email", "message", "delivery_date"}));
            }
            server.orders.add(token, order);
            server.carts.remove(token);
        }
        order.put("status", new JSONObject().put("id", status).put("name", statusName))
                .put("payment_method", new JSONObject(methods.get(method).toString()))
                .put("sms_receipt", "1".equals(params.get("sms_receipt")));
        return success(status.equals("PENDING") ? "We will confirm your transfer soon" : "Your order was placed")
                .put("order_info", new JSONObject(order.toString()).put("cards", cards));
    }

    /** The subtotal (cart or amount), the method's fee and the total, with the summary lines. */
    private JSONObject price(Map<String, String> params, String token, boolean charge) throws JSONException {
        JSONObject method = methods.get(Integer.parseInt(params.getOrDefault("payment_method_id", "0")));
        if (method == null || (charge && method.getInt("id") == WALLET)) {
            return new JSONObject().put("error", "Please choose the payment method");
        }
        double subtotal = 0;
        if (charge) {
            subtotal = Integer.parseInt(params.getOrDefault("amount", "0"));
            if (subtotal <= 0) {
                return new JSONObject().put("error", "Please choose the amount");
            }
        } else {
            JSONArray cart = server.carts.get(token);
            if (cart == null || cart.length() == 0) {
                return new JSONObject().put("error", "Your cart is empty");
            }
            for (int i = 0; i < cart.length(); i++) {
                subtotal += price(cart.getJSONObject(i)) * quantity(cart.getJSONObject(i));
            }
        }
        double discount = 0;
        String coupon = params.getOrDefault("coupon_code", "");
        if (!charge && !coupon.isEmpty()) {
            if (!server.cart.coupons.containsKey(coupon)) {
                return new JSONObject().put("error", "The coupon is not valid");
            }
            discount = subtotal * server.cart.coupons.get(coupon) / 100.0;
        }
        double fee = Math.round((subtotal - discount) * method.getDouble("fee")) / 100.0;
        double total = Math.round((subtotal - discount + fee) * 100) / 100.0;
        JSONArray details = new JSONArray()
                .put(new JSONObject().put("lable", "Subtotal").put("value", money(subtotal)).put("type", "subtotal"));
        if (discount > 0) {
            details.put(new JSONObject().put("lable", "Coupon " + coupon).put("value", money(discount)).put("type", "coupon"));
        }
        details.put(new JSONObject().put("lable", "Fees").put("value", money(fee)).put("type", "fees"))
                .put(new JSONObject().put("lable", "Total").put("value", money(total)).put("type", "total"));
        return new JSONObject().put("subtotal", subtotal).put("fee", fee).put("total", total).put("details", details);
    }

    /** A cart line's unit price and count: its own "price"/"qty", or those of its "cart" part. */
    private static double price(JSONObject card) {
        JSONObject cart = card.optJSONObject("cart");
        return cart != null && cart.has("price") ? cart.optDouble("price") : card.optDouble("price", 0);
    }

    private static int quantity(JSONObject card) {
        JSONObject cart = card.optJSONObject("cart");
        return cart != null ? cart.optInt("qty", 1) : card.optInt("qty", 1);
    }

    private JSONObject bank(String id) throws JSONException {
        for (int i = 0; i < banks.length(); i++) {
            if (String.valueOf(banks.getJSONObject(i).getInt("id")).equals(id)) {
                return banks.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The card gateway: /pay/page takes the posted form (the payment's fields, under their gateway
     * names), marks the payment paid (when cardGatewayPays and the posted Amount is the payment's)
     * or declined, saves a new card once paid, and returns to the payment's return URL,
     * /pay/return?TransactionID=, whose body tells the result.
     */
    void servePage(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.parseForm(exchange, new HashMap<>());
        String id = form.getOrDefault("TransactionID", "");
        JSONObject payment = payments.get(id);
        String body;
        try {
            if (payment == null) {
                body = "Unknown payment";
            } else if (exchange.getRequestURI().getPath().endsWith("/page")) {
                payment.put("paid", cardGatewayPays && money(payment.getDouble("total")).equals(form.get("Amount")));
                if (payment.getBoolean("paid") && payment.optBoolean("new_card")) {
                    saveCard(payment.getString("token"), form.get("CardHolderName"), form.get("CardNumber"),
                            form.get("ExpiryDateMonth"), form.get("ExpiryDateYear"));
                }
                exchange.getResponseHeaders().set("Location", baseUrl + "pay/return?TransactionID=" + id);
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            } else {
                body = "TransactionID=" + id + "; Status=" + (payment.getBoolean("paid") ? "paid" : "declined");
            }
        } catch (JSONException e) {
            body = "Error";
        }
        byte[] bytes = ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String money(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    private static JSONObject success(String message) throws JSONException {
        return new JSONObject().put("status", true).put("message", message);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", false).put("message", message);
    }
}
