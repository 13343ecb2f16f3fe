package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The shop's cards, each user's cart (the lines in ApiServer.carts, by api_token), the coupons it
 * accepts, the countries for mobile prefixes and the gift deliveries: answers cart/get,
 * cart/operation, cart/apply_coupon, order/delivery_way_with_check, order/gift_delivery_info and
 * countries from this state.
 */
public class CartServer {

    /** Cart lines by api_token: a card's JSON plus "cart": {qty, price, total_price}. */
    public final Map<String, JSONArray> carts;
    /** The shop's cards by card_id, in the JSON that CardModel reads. */
    public final Map<Integer, JSONObject> cards = new LinkedHashMap<>();
    /** Coupon codes the server accepts, with their discount in percent. */
    public final Map<String, Integer> coupons = new HashMap<>();
    public final JSONArray countries = new JSONArray();
    public final JSONArray designs = new JSONArray();
    public final JSONArray messages = new JSONArray();
    public final JSONArray printOptions = new JSONArray();
    /** The delivery way last checked (1 to the buyer, 2 as a gift), by api_token. */
    public final Map<String, Integer> deliveryWays = new HashMap<>();
    /** Gift delivery details sent, by api_token. */
    public final Map<String, JSONArray> gifts = new HashMap<>();

    public CartServer(Map<String, JSONArray> carts) {
        this.carts = carts;
        try {
            coupons.put("SAVE10", 10);
            countries.put(country("Saudi Arabia", "SA", "+966", "5XXXXXXXX", true));
            countries.put(country("Egypt", "EG", "+20", "1XXXXXXXXX", false));
            designs.put(new JSONObject().put("id", 1).put("image", "http://127.0.0.1/designs/1.png"));
            designs.put(new JSONObject().put("id", 2).put("image", "http://127.0.0.1/designs/2.png"));
            messages.put(new JSONObject().put("title", "Birthday").put("body", "Happy birthday!"));
            messages.put(new JSONObject().put("title", "Thanks").put("body", "Thank you for everything."));
            printOptions.put(new JSONObject().put("id", 1).put("label", "Printed card"));
            printOptions.put(new JSONObject().put("id", 2).put("label", "No print"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts a card in the shop, on the app's purple gradient, and returns it. */
    public JSONObject card(int id, String name, String amount, double price) throws JSONException {
        JSONObject card = new JSONObject().put("card_id", id).put("product_id", id).put("name", name)
                .put("amount", amount).put("price", price).put("has_offer", 0).put("is_topup", 0)
                .put("ds_points", 0).put("availability", true).put("image", "")
                .put("color", new JSONArray().put("#4A148C").put("#6A1B9A").put("90deg"));
        cards.put(id, card);
        return card;
    }

    public JSONArray cart(String token) {
        return carts.computeIfAbsent(token, t -> new JSONArray());
    }

    /** The quantity of the card in the user's cart, 0 when it is not there. */
    public int quantity(String token, int cardId) throws JSONException {
        JSONObject line = line(token, cardId);
        return line == null ? 0 : line.getJSONObject("cart").getInt("qty");
    }

    /** The units in the user's cart: what the main data's cart_count and the cart replies' qty count. */
    public int units(String token) throws JSONException {
        JSONArray lines = cart(token);
        int qty = 0;
        for (int i = 0; i < lines.length(); i++) {
            qty += lines.getJSONObject(i).getJSONObject("cart").getInt("qty");
        }
        return qty;
    }

    public JSONObject answer(String endpoint, Map<String, String> params, String token) throws JSONException {
        String coupon = params.getOrDefault("coupon_code", "");
        switch (endpoint) {
            case "cart/get":
                return cartReply(token, coupons.containsKey(coupon) ? coupon : "", "");
            case "cart/operation": {
                int cardId = Integer.parseInt(params.getOrDefault("card_id", "0"));
                JSONObject card = cards.get(cardId);
                if (card == null) {
                    return failure("This card is not available");
                }
                JSONObject line = line(token, cardId);
                String type = params.getOrDefault("type", "");
                int qty = line == null ? 0 : line.getJSONObject("cart").getInt("qty");
                qty = type.equals("increment") ? qty + 1 : type.equals("decrement") ? qty - 1 : 0;
                if (line == null && qty > 0) {
                    line = new JSONObject(card.toString());
                    cart(token).put(line);
                }
                if (line != null && qty <= 0) {
                    remove(token, cardId);
                } else if (line != null) {
                    line.put("cart", new JSONObject().put("qty", qty).put("price", card.getDouble("price"))
                            .put("total_price", qty * card.getDouble("price")));
                }
                return cartReply(token, coupons.containsKey(coupon) ? coupon : "", "");
            }
            case "cart/apply_coupon":
                if (!coupons.containsKey(coupon)) {
                    return failure("The coupon is not valid");
                }
                return cartReply(token, coupon, "The coupon is applied");
            case "order/delivery_way_with_check": {
                if (cart(token).length() == 0) {
                    return failure("Your cart is empty");
                }
                if (!coupon.isEmpty() && !coupons.containsKey(coupon)) {
                    return failure("The coupon is not valid");
                }
                deliveryWays.put(token, Integer.parseInt(params.getOrDefault("delivery_way", "1")));
                return success("").put("design_templetes", designs).put("message_templetes", messages)
                        .put("print_options", printOptions);
            }
            case "order/gift_delivery_info": {
                for (String key : new String[]{"name", "email", "phone", "message"}) {
                    if (params.getOrDefault(key, "").isEmpty()) {
                        return failure("The " + key + " is required");
                    }
                }
                if (params.containsKey("design_id") && !hasId(designs, params.get("design_id"))
                        || params.containsKey("print_option_id") && !hasId(printOptions, params.get("print_option_id"))) {
                    return failure("Choose one of the offered designs and print options");
                }
                gifts.computeIfAbsent(token, t -> new JSONArray()).put(new JSONObject(params));
                return success("");
            }
            case "countries":
                return success("").put("countries", countries);
            default:
                return null;
        }
    }

    private JSONObject cartReply(String token, String coupon, String message) throws JSONException {
        JSONArray lines = cart(token);
        double subtotal = 0;
        for (int i = 0; i < lines.length(); i++) {
            subtotal += lines.getJSONObject(i).getJSONObject("cart").getDouble("total_price");
        }
        double discount = coupon.isEmpty() ? 0 : subtotal * coupons.get(coupon) / 100.0;
        JSONArray details = new JSONArray().put(detail("Subtotal", subtotal, "+"));
        if (discount > 0) {
            details.put(detail("Coupon " + coupon, discount, "-"));
        }
        return success(message).put("qty", units(token)).put("cart_total", subtotal - discount)
                .put("cart_content", lines).put("details", details);
    }

    private JSONObject line(String token, int cardId) throws JSONException {
        JSONArray lines = cart(token);
        for (int i = 0; i < lines.length(); i++) {
            if (lines.getJSONObject(i).getInt("card_id") == cardId) {
                return lines.getJSONObject(i);
            }
        }
        return null;
    }

    private void remove(String token, int cardId) throws JSONException {
        JSONArray lines = cart(token);
        for (int i = 0; i < lines.length(); i++) {
            if (lines.getJSONObject(i).getInt("card_id") == cardId) {
                lines.remove(i);
                return;
            }
        }
    }

    private static boolean hasId(JSONArray list, String id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (String.valueOf(list.getJSONObject(i).getInt("id")).equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject detail(String label, double value, String type) throws JSONException {
        return new JSONObject().put("lable", label).put("value", String.format(Locale.ENGLISH, "%.2f", value)).put("type", type);
    }

    private static JSONObject country(String name, String code, String prefix, String placeholder, boolean isDefault) throws JSONException {
        return new JSONObject().put("name", name).put("code", code).put("prefex", prefix).put("flag", "")
                .put("placeholder", placeholder).put("is_default", isDefault);
    }

    private static JSONObject success(String message) throws JSONException {
        return new JSONObject().put("status", true).put("message", message);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", false).put("message", message);
    }
}
