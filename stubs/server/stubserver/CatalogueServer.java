package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The catalogue: categories (ApiServer.categories, also sent with the main data) and their
 * products, the stores that sell them, the cards (CartServer.cards) placed in a product and a
 * store, product tutorials, occasions and stories. Answers get_home_items, product_info,
 * get_occasion and search from this state.
 */
public class CatalogueServer {

    /** Search results per page. */
    public static final int PAGE_SIZE = 9;

    public final JSONArray categories;
    /** The shop's cards by card_id (CartServer.cards); "product_id" and "store" place them. */
    public final Map<Integer, JSONObject> cards;
    /** The carts (ApiServer.carts): what is bought most makes the frequently-bought row. */
    public final Map<String, JSONArray> carts;
    /** The products' top-ups (CardsServer.topups): a product that has one is a top-up product. */
    public final Map<Integer, JSONObject> topups;
    public final Map<Integer, JSONObject> products = new LinkedHashMap<>();
    public final Map<Integer, JSONObject> stores = new LinkedHashMap<>();
    /** A product's tutorial (name, description, link, video), by product id. */
    public final Map<Integer, JSONObject> tutorials = new LinkedHashMap<>();
    public final Map<Integer, JSONObject> occasions = new LinkedHashMap<>();
    /** The products and the cards that an occasion offers, by occasion id. */
    public final Map<Integer, List<Integer>> occasionProducts = new LinkedHashMap<>();
    public final Map<Integer, List<Integer>> occasionCards = new LinkedHashMap<>();
    /** Story groups: {key, thumbnail, is_seen, images: [{id, image_url, link_type, link_id}]}. */
    public final JSONArray stories = new JSONArray();
    /** Cards shown as full-width banners on the home feed. */
    public final List<Integer> featured = new ArrayList<>();
    /** Home rows of kinds the app does not know (a newer server's), {name, type, items}: they follow the others. */
    public final JSONArray otherSections = new JSONArray();

    public CatalogueServer(JSONArray categories, Map<Integer, JSONObject> cards, Map<String, JSONArray> carts, Map<Integer, JSONObject> topups) {
        this.categories = categories;
        this.cards = cards;
        this.carts = carts;
        this.topups = topups;
    }

    public JSONObject category(int id, String name) throws JSONException {
        JSONObject category = new JSONObject().put("id", id).put("name", name).put("icon_png", "").put("products", new JSONArray());
        categories.put(category);
        return category;
    }

    /** Puts a product in the shop, in the category with that id; its top-up, if any, is offered first. */
    public JSONObject product(int id, String name, int categoryId, boolean hasStores) throws JSONException {
        JSONObject product = new JSONObject().put("id", id).put("name", name).put("img", "")
                .put("has_stores", hasStores ? 1 : 0).put("is_topup", topups.containsKey(id) ? 1 : 0);
        products.put(id, product);
        for (int i = 0; i < categories.length(); i++) {
            if (categories.getJSONObject(i).getInt("id") == categoryId) {
                if (!categories.getJSONObject(i).has("products")) {
                    categories.getJSONObject(i).put("products", new JSONArray());
                }
                categories.getJSONObject(i).getJSONArray("products").put(product);
            }
        }
        return product;
    }

    public JSONObject store(int id, String name) throws JSONException {
        JSONObject store = new JSONObject().put("id", id).put("name", name).put("image", "http://127.0.0.1/stores/" + id + ".png");
        stores.put(id, store);
        return store;
    }

    /** Places a card of the shop in a product and a store (0: sold without a store). */
    public JSONObject place(JSONObject card, int productId, int storeId) throws JSONException {
        card.put("product_id", productId).put("name", products.get(productId).getString("name"));
        if (storeId != 0) {
            card.put("store", stores.get(storeId));
        }
        return card;
    }

    /** An occasion running from start to end ("yyyy-MM-dd HH:mm"), offering those products and cards. */
    public JSONObject occasion(int id, String title, String start, String end, List<Integer> productIds, List<Integer> cardIds) throws JSONException {
        JSONObject occasion = new JSONObject().put("id", id).put("title", title).put("body", title + " offers")
                .put("image", "").put("cover", "http://127.0.0.1/occasions/" + id + "/cover.png").put("has_timer", 1).put("start_at", start).put("end_at", end)
                .put("status", "active");
        occasions.put(id, occasion);
        occasionProducts.put(id, productIds);
        occasionCards.put(id, cardIds);
        return occasion;
    }

    public JSONObject answer(String endpoint, Map<String, String> params) throws JSONException {
        switch (endpoint) {
            case "get_home_items":
                return success().put("data", homeSections());
            case "product_info": {
                JSONObject product = products.get(intParam(params, "product_id"));
                if (product == null) {
                    return failure("This product is not available");
                }
                return success().put("data", productSections(product.getInt("id"), intParam(params, "store_id")));
            }
            case "get_occasion": {
                int id = intParam(params, "occasion_id");
                JSONObject occasion = occasions.get(id);
                if (occasion == null) {
                    return failure("This occasion is over");
                }
                JSONArray sections = new JSONArray();
                addSection(sections, "Products", "products", pick(products, occasionProducts.get(id)));
                addSection(sections, "Cards", "classes", pick(cards, occasionCards.get(id)));
                return success().put("info", occasion).put("sections", sections);
            }
            case "search":
                return search(params.getOrDefault("keyword", ""), Math.max(1, intParam(params, "page")));
            default:
                return null;
        }
    }

    private JSONArray homeSections() throws JSONException {
        JSONArray sections = new JSONArray();
        addSection(sections, "", "stories", stories);
        addSection(sections, "", "full_image_cards", pick(cards, featured));
        addSection(sections, "Latest cards", "normal_cards", new JSONArray(cards.values()));
        addSection(sections, "Frequently bought", "frequently_bought_cards", frequentlyBought());
        JSONArray running = new JSONArray();
        for (JSONObject occasion : occasions.values()) {
            if (!ended(occasion)) {
                running.put(occasion);
            }
        }
        addSection(sections, "Occasions", "occasions_banner", running);
        for (int i = 0; i < otherSections.length(); i++) {
            sections.put(otherSections.get(i));
        }
        return sections;
    }

    /** The cards in anybody's cart, most bought first. */
    private JSONArray frequentlyBought() throws JSONException {
        Map<Integer, Integer> bought = new LinkedHashMap<>();
        for (JSONArray lines : carts.values()) {
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.optJSONObject(i);
                if (line == null || line.optJSONObject("cart") == null) {
                    continue;
                }
                bought.merge(line.getInt("card_id"), line.getJSONObject("cart").getInt("qty"), Integer::sum);
            }
        }
        List<Integer> ids = new ArrayList<>(bought.keySet());
        ids.sort((a, b) -> bought.get(b) - bought.get(a));
        return pick(cards, ids);
    }

    private JSONArray productSections(int productId, int storeId) throws JSONException {
        JSONArray sections = new JSONArray();
        JSONObject tutorial = tutorials.get(productId);
        if (tutorial != null) {
            addSection(sections, products.get(productId).getString("name"), "tutorial", new JSONArray().put(tutorial));
        }
        JSONArray productStores = new JSONArray();
        JSONArray productCards = new JSONArray();
        for (JSONObject card : cards.values()) {
            if (card.optInt("product_id") != productId) {
                continue;
            }
            JSONObject store = card.optJSONObject("store");
            if (store != null && !contains(productStores, store.getInt("id"))) {
                productStores.put(new JSONObject(store.toString()).put("is_selected", store.getInt("id") == storeId ? 1 : 0));
            }
            if (storeId == 0 || (store != null && store.getInt("id") == storeId)) {
                productCards.put(card);
            }
        }
        addSection(sections, "", "stores", productStores);
        addSection(sections, "Cards", "cards", productCards);
        return sections;
    }

    /** Products whose name holds the keyword (any case), a page at a time. */
    private JSONObject search(String keyword, int page) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject product : products.values()) {
            if (product.getString("name").toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT))) {
                found.add(product);
            }
        }
        int pageCount = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        if (page > Math.max(pageCount, 1)) {
            return failure("There is no page " + page);
        }
        JSONArray results = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            results.put(new JSONObject().put("key", found.get(i).getString("name")).put("object", found.get(i)));
        }
        return success().put("data", new JSONObject().put("page_count", pageCount).put("products", results));
    }

    private static void addSection(JSONArray sections, String name, String type, JSONArray items) throws JSONException {
        if (items.length() > 0) {
            sections.put(new JSONObject().put("name", name).put("type", type).put("items", items));
        }
    }

    private static JSONArray pick(Map<Integer, JSONObject> from, List<Integer> ids) {
        JSONArray picked = new JSONArray();
        for (int id : ids) {
            if (from.containsKey(id)) {
                picked.put(from.get(id));
            }
        }
        return picked;
    }

    private static boolean contains(JSONArray items, int id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getInt("id") == id) {
                return true;
            }
        }
        return false;
    }

    private static boolean ended(JSONObject occasion) throws JSONException {
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(occasion.getString("end_at"));
            return end.before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private static int intParam(Map<String, String> params, String key) {
        try {
            return Integer.parseInt(params.getOrDefault(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JSONObject success() throws JSONException {
        return new JSONObject().put("status", true).put("message", "");
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", false).put("message", message);
    }
}
