package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A card's details (the shop's cards are CartServer's), the users who asked to be told when a card
 * is back, and the products' top-ups with the top-ups sent: answers card/details,
 * product/notify_when_available, topup/info and topup/submit from this state.
 */
public class CardsServer {

    /** The shop's cards by card_id (CartServer.cards). */
    public final Map<Integer, JSONObject> cards;
    /** The cards each user (api_token) waits for. */
    public final Map<String, Set<Integer>> notifyRequests = new HashMap<>();
    /** Top-ups by product id: {"items": [{code, name, price}], "parms": [{key, title}], "product": {...}}. */
    public final Map<Integer, JSONObject> topups = new HashMap<>();
    /** The top-ups sent, by api_token: the product id, the item's code and the parameters. */
    public final Map<String, List<JSONObject>> sentTopups = new HashMap<>();

    public CardsServer(Map<Integer, JSONObject> cards) {
        this.cards = cards;
    }

    /** Offers a top-up for the product: items "code:name:price", parameters "key:title". */
    public JSONObject topup(int productId, String name, String[] items, String[] params, String... descriptions) throws JSONException {
        JSONArray itemList = new JSONArray();
        for (String item : items) {
            String[] parts = item.split(":");
            itemList.put(new JSONObject().put("code", parts[0]).put("name", parts[1]).put("price", Double.parseDouble(parts[2])));
        }
        JSONArray paramList = new JSONArray();
        for (String param : params) {
            String[] parts = param.split(":");
            paramList.put(new JSONObject().put("key", parts[0]).put("title", parts[1]));
        }
        JSONArray descriptionList = new JSONArray();
        for (int i = 0; i < descriptions.length; i++) {
            descriptionList.put(new JSONObject().put("text", descriptions[i]).put("type", i == 0 ? "title" : "subtitle"));
        }
        JSONObject topup = new JSONObject().put("items", itemList).put("parms", paramList)
                .put("product", new JSONObject().put("id", productId).put("name", name).put("is_topup", 1)
                        .put("description", descriptionList));
        topups.put(productId, topup);
        return topup;
    }

    public JSONObject answer(String endpoint, Map<String, String> params, String token) throws JSONException {
        switch (endpoint) {
            case "card/details": {
                JSONObject card = cards.get(Integer.parseInt(params.getOrDefault("card_id", "0")));
                return card == null ? failure("This card is not available") : success("").put("card", card);
            }
            case "product/notify_when_available": {
                JSONObject card = cards.get(Integer.parseInt(params.getOrDefault("card_id", "0")));
                if (token.isEmpty()) {
                    return failure("Sign in first");
                }
                if (card == null) {
                    return failure("This card is not available");
                }
                notifyRequests.computeIfAbsent(token, t -> new LinkedHashSet<>()).add(card.getInt("card_id"));
                return success("We will tell you when " + card.getString("name") + " " + card.getString("amount") + " is back");
            }
            case "topup/info": {
                JSONObject topup = topups.get(Integer.parseInt(params.getOrDefault("product_id", "0")));
                if (topup == null) {
                    return failure("This product has no top-up");
                }
                JSONObject reply = success("");
                for (String key : new String[]{"items", "parms", "product"}) {
                    reply.put(key, topup.get(key));
                }
                return reply;
            }
            case "topup/submit": {
                JSONObject topup = topups.get(Integer.parseInt(params.getOrDefault("product_id", "0")));
                if (topup == null) {
                    return failure("This product has no top-up");
                }
                if (!hasItem(topup.getJSONArray("items"), params.getOrDefault("code", ""))) {
                    return failure("Choose an amount");
                }
                JSONArray topupParams = topup.getJSONArray("parms");
                for (int i = 0; i < topupParams.length(); i++) {
                    JSONObject param = topupParams.getJSONObject(i);
                    if (params.getOrDefault(param.getString("key"), "").trim().isEmpty()) {
                        return failure("The " + param.getString("title") + " is required");
                    }
                }
                JSONObject sent = new JSONObject(params);
                sent.remove("api_token");
                sentTopups.computeIfAbsent(token, t -> new ArrayList<>()).add(sent);
                return success("Your top-up was sent");
            }
            default:
                return null;
        }
    }

    private static boolean hasItem(JSONArray items, String code) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("code").equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject success(String message) throws JSONException {
        return new JSONObject().put("status", true).put("message", message);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", false).put("message", message);
    }
}
