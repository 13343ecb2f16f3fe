package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's wallet (see ApiServer): each user's balance and stars (kept in the user's
 * own "balance" and "ds_points"), the balance cards that can be charged once, the balance charges,
 * the stars screen and the referral earnings and withdrawals.
 */
public class WalletServer {

    /** Unused balance cards: code to amount. A charged card is gone. */
    public final Map<String, Double> balanceCards = new HashMap<>();
    /** Per api_token: the balance card history, the charges, the stars cards/phases/steps, the referral info, the withdrawals. */
    public final Map<String, JSONArray> balanceHistory = new HashMap<>();
    public final Map<String, JSONArray> charges = new HashMap<>();
    public final Map<String, JSONObject> stars = new HashMap<>();
    public final Map<String, JSONObject> referrals = new HashMap<>();
    public final Map<String, JSONArray> withdrawals = new HashMap<>();
    /** How many stars make how much balance. */
    public int pointsToSar = 100;
    public double sar = 1.0;

    JSONObject answer(String endpoint, Map<String, String> params, String token, JSONObject user, OrderServer orders) throws JSONException {
        if (user == null) {
            return failure("Please sign in first");
        }
        switch (endpoint) {
            case "balance_card/history":
                return success("").put("user_balance", user.optDouble("balance"))
                        .put("history", new JSONObject().put("data", list(balanceHistory, token)));
            case "balance_card/add": {
                Double amount = balanceCards.remove(params.getOrDefault("code", ""));
                if (amount == null) {
                    return failure("This card code is not valid");
                }
                double balance = user.optDouble("balance", 0) + amount;
                user.put("balance", balance);
                list(balanceHistory, token).put(new JSONObject().put("id", list(balanceHistory, token).length() + 1)
                        .put("type", "card").put("title", "Balance card " + params.get("code"))
                        .put("amount", money(amount)).put("date", LocalDate.now().toString()));
                return success("The card was added to your balance").put("new_balance", balance);
            }
            case "charge_balance/show/all":
                return success("").put("charge_balances", list(charges, token));
            case "charge_balance/show": {
                JSONArray all = list(charges, token);
                for (int i = 0; i < all.length(); i++) {
                    if (String.valueOf(all.getJSONObject(i).optInt("id")).equals(params.get("charge_balance_id"))) {
                        return success("").put("charge_balance", all.getJSONObject(i));
                    }
                }
                return failure("Charge not found");
            }
            case "stars/show": {
                JSONObject data = stars.containsKey(token) ? stars.get(token) : new JSONObject();
                int points = user.optInt("ds_points");
                return success("").put("cards", data.optJSONArray("cards") == null ? new JSONArray() : data.optJSONArray("cards"))
                        .put("phases", data.optJSONArray("phases") == null ? new JSONArray() : data.optJSONArray("phases"))
                        .put("steps_to_increase", data.optJSONArray("steps_to_increase") == null ? new JSONArray() : data.optJSONArray("steps_to_increase"))
                        .put("points_to_balance", new JSONObject().put("ds_points_to_sar", (points / pointsToSar) * pointsToSar)
                                .put("sar", (points / pointsToSar) * sar))
                        .put("user_ds_info", new JSONObject().put("ds_points", points)
                                .put("phase_id", data.optInt("phase_id", 1)).put("total_ds_points", points));
            }
            case "stars/convert": {
                int points = user.optInt("ds_points");
                if (params.containsKey("card_id")) {
                    JSONArray cards = stars.containsKey(token) ? stars.get(token).optJSONArray("cards") : null;
                    for (int i = 0; cards != null && i < cards.length(); i++) {
                        JSONObject card = cards.getJSONObject(i);
                        if (String.valueOf(card.optInt("card_id")).equals(params.get("card_id"))) {
                            int price = (int) card.optDouble("price");
                            if (price > points) {
                                return failure("You do not have enough stars for this card");
                            }
                            if (card.has("stock") && card.optInt("stock") == 0) {
                                // Out of stock: the card is sent once it is back; no stars are taken yet, so no user.
                                return success(card.optString("name") + " will be sent when it is back in stock");
                            }
                            user.put("ds_points", points - price);
                            orders.add(token, orders.order("FINISHED", "Completed", 0,
                                    orders.line(card.optString("name"), card.optString("amount"), 1, 0, true, 0))
                                    .put("payment_method", new JSONObject().put("id", 0).put("name", "Stars")));
                            return success(card.optString("name") + " is yours").put("user", user);
                        }
                    }
                    return failure("Card not found");
                }
                int steps = points / pointsToSar;
                if (steps == 0) {
                    return failure("You do not have enough stars to convert");
                }
                user.put("ds_points", points - steps * pointsToSar);
                user.put("balance", user.optDouble("balance", 0) + steps * sar);
                return success("Your stars were added to your balance").put("user", user);
            }
            case "referral/info":
                return success("").put("referral", referrals.containsKey(token) ? referrals.get(token) : new JSONObject());
            case "referral/withdrawals":
                return success("").put("withdrawals", list(withdrawals, token));
            case "referral/withdraw": {
                JSONObject referral = referrals.get(token);
                double amount = referral == null ? 0 : referral.optDouble("current_amount", 0);
                if (amount <= 0) {
                    return failure("You have no earnings to withdraw");
                }
                referral.put("current_amount", 0);
                user.put("balance", user.optDouble("balance", 0) + amount);
                list(withdrawals, token).put(new JSONObject().put("id", list(withdrawals, token).length() + 1)
                        .put("amount", money(amount)).put("type", "balance").put("status", "done")
                        .put("status_class", "success").put("created_at", LocalDate.now().toString()));
                return success("Your earnings were added to your balance").put("user", user);
            }
            default:
                return null;
        }
    }

    private static JSONArray list(Map<String, JSONArray> lists, String token) {
        return lists.computeIfAbsent(token, t -> new JSONArray());
    }

    private static String money(double amount) {
        return String.format(Locale.ENGLISH, "%.2f SAR", amount);
    }

    private static JSONObject success(String message) throws JSONException {
        return new JSONObject().put("status", true).put("message", message);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", false).put("message", message);
    }
}
