package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's orders: each user's orders (those checkout and stars/convert create,
 * through add) and the ratings sent for their lines. Answers
 * purchase/all (paged, grouped by day), purchase/detail, purchase/set_rate and
 * purchase/daily_report from them.
 */
public class OrderServer {

    /** Orders by api_token, oldest first. */
    public final Map<String, JSONArray> orders = new HashMap<>();
    /** Ratings sent, by order line id: {rate, description}. */
    public final Map<Integer, JSONObject> ratings = new HashMap<>();
    /** Orders per purchase/all page. */
    public int pageSize = 10;

    private int nextOrderId = 1001;
    private int nextLineId = 5001;

    /** The user's orders; a user starts with none. */
    public JSONArray of(String token) throws JSONException {
        JSONArray list = orders.get(token);
        if (list == null) {
            list = new JSONArray();
            orders.put(token, list);
        }
        return list;
    }

    /** Adds an order (checkout's, or a test's), giving it an id and a date when it has none. */
    public JSONObject add(String token, JSONObject order) throws JSONException {
        if (!order.has("id")) {
            order.put("id", nextOrderId++);
        }
        if (!order.has("created_at")) {
            order.put("created_at", now());
        }
        of(token).put(order);
        return order;
    }

    /** An order of the given lines, totalled from them. */
    public JSONObject order(String statusId, String statusName, int resetSeconds, JSONObject... lines)
            throws JSONException {
        JSONArray items = new JSONArray();
        double total = 0;
        for (JSONObject line : lines) {
            items.put(line);
            total += line.getDouble("total_price");
        }
        JSONObject order = new JSONObject()
                .put("title", "Order")
                .put("total", money(total))
                .put("fees", money(0))
                .put("vat", money(total * 0.15))
                .put("total_with_fees", money(total * 1.15))
                .put("invoice_url", "")
                .put("is_finish", "FINISHED".equals(statusId))
                .put("reset_second", resetSeconds)
                .put("status", new JSONObject().put("id", statusId).put("name", statusName))
                .put("payment_method", new JSONObject().put("id", 1).put("name", "Wallet"))
                .put("items", items);
        return order;
    }

    /** One order line of count cards at unitPrice; delivered lines carry their codes. */
    public JSONObject line(String product, String amount, int count, double unitPrice, boolean delivered, int rating)
            throws JSONException {
        int id = nextLineId++;
        JSONArray codes = new JSONArray();
        JSONArray links = new JSONArray();
        JSONArray serials = new JSONArray();
        for (int i = 0; delivered && i < count; i++) {
            codes.put(String.format(Locale.ENGLISH, "CODE-%d-%d", id, i + 1));
            links.put("");
            serials.put(String.format(Locale.ENGLISH, "SN%d%d", id, i + 1));
        }
        return new JSONObject()
                .put("id", id)
                .put("amount", amount)
                .put("unit_number", count)
                .put("unit_price", money(unitPrice))
                .put("total_price", money(unitPrice * count))
                .put("rating", rating)
                .put("has_cards", delivered ? 1 : 0)
                .put("product_class_id", id)
                .put("cards_code", codes)
                .put("serial_code", serials)
                .put("direct_shipping_link", links)
                .put("class", new JSONObject().put("card_id", id).put("name", product).put("amount", amount)
                        .put("category", product));
    }

    public JSONObject answer(String endpoint, Map<String, String> params, String token) throws JSONException {
        JSONArray list = of(token);
        switch (endpoint) {
            case "purchase/all": {
                int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
                // Newest first, pageSize orders a page, grouped by their day.
                Map<String, JSONArray> days = new LinkedHashMap<>();
                for (int i = list.length() - 1 - (page - 1) * pageSize, n = 0; i >= 0 && n < pageSize; i--, n++) {
                    JSONObject order = list.getJSONObject(i);
                    String day = order.getString("created_at").substring(0, 10);
                    days.computeIfAbsent(day, d -> new JSONArray()).put(order);
                }
                JSONArray sections = new JSONArray();
                for (Map.Entry<String, JSONArray> day : days.entrySet()) {
                    sections.put(new JSONObject().put("id", day.getKey()).put("name", day.getKey())
                            .put("items", day.getValue()));
                }
                return success("").put("section", sections);
            }
            case "purchase/detail": {
                JSONObject order = find(list, Integer.parseInt(params.getOrDefault("order_id", "0")));
                return order == null ? failure("Order not found") : success("").put("order", order);
            }
            case "purchase/set_rate": {
                int lineId = Integer.parseInt(params.getOrDefault("order_details_id", "0"));
                int rate = Integer.parseInt(params.getOrDefault("rate", "0"));
                JSONObject line = null;
                for (int i = 0; i < list.length() && line == null; i++) {
                    JSONObject order = list.getJSONObject(i);
                    JSONArray items = order.getJSONArray("items");
                    for (int j = 0; j < items.length(); j++) {
                        if (items.getJSONObject(j).getInt("id") == lineId && order.getBoolean("is_finish")) {
                            line = items.getJSONObject(j);
                        }
                    }
                }
                if (line == null) {
                    return failure("This card cannot be rated");
                }
                if (rate < 1 || rate > 5) {
                    return failure("The rating must be from 1 to 5");
                }
                line.put("rating", rate);
                ratings.put(lineId, new JSONObject().put("rate", rate).put("description",
                        params.getOrDefault("description", "")));
                return success("Thank you for your rating");
            }
            case "purchase/daily_report": {
                String today = now().substring(0, 10);
                int count = 0;
                int finished = 0;
                int cards = 0;
                double sales = 0;
                JSONArray items = new JSONArray();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject order = list.getJSONObject(i);
                    if (!order.getString("created_at").startsWith(today)) {
                        continue;
                    }
                    count++;
                    finished += order.getBoolean("is_finish") ? 1 : 0;
                    sales += Double.parseDouble(order.getString("total"));
                    JSONArray lines = order.getJSONArray("items");
                    for (int j = 0; j < lines.length(); j++) {
                        JSONObject line = lines.getJSONObject(j);
                        cards += line.getInt("unit_number");
                        items.put(new JSONObject()
                                .put("category", line.getJSONObject("class").optString("category"))
                                .put("card_name", line.getJSONObject("class").optString("name") + " "
                                        + line.getString("amount"))
                                .put("quantity", line.getInt("unit_number"))
                                .put("amount", line.getString("total_price")));
                    }
                }
                return success("").put("report", new JSONObject()
                        .put("date", today)
                        .put("orders_count", count)
                        .put("cards_count", cards)
                        .put("total_sales", money(sales))
                        .put("completed_percentage", count == 0 ? 0 : finished * 100 / count)
                        .put("items", items));
            }
            default:
                return null;
        }
    }

    private static JSONObject find(JSONArray list, int id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getInt("id") == id) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
    }

    private static String money(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    private static JSONObject success(String message) throws JSONException {
        return new JSONObject().put("status", true).put("message", message);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", false).put("message", message);
    }
}
