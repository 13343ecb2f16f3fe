package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in server's accounts (see ApiServer): sign-in with a password or a Twitter session,
 * registration, the mobile number and its activation code, the second-step codes of dealers, the
 * profile, password, dealer account and settings. Users live in ApiServer.users by api_token.
 */
public class AccountServer {

    /** Passwords by e-mail. */
    public final Map<String, String> passwords = new HashMap<>();
    /** The api_token of each Twitter account ("provider:token") that has signed in. */
    public final Map<String, String> socialAccounts = new HashMap<>();
    /** Activation codes sent to mobiles and when they were sent, by full number. */
    public final Map<String, String> mobileCodes = new HashMap<>();
    public final Map<String, Long> mobileCodesSentAt = new HashMap<>();
    /** Mobile numbers whose code was checked. */
    public final Set<String> activeMobiles = new HashSet<>();
    /** Second-step codes and when they were sent, by api_token. */
    public final Map<String, String> twoStepCodes = new HashMap<>();
    public final Map<String, Long> twoStepCodesSentAt = new HashMap<>();
    /** How long a code must be waited for before another is sent. */
    public int resendSeconds = 60;
    /** The currency of users who have none of their own. */
    public JSONObject defaultCurrency;

    private final ApiServer server;
    private final Map<String, JSONObject> users;
    private final Random random = new Random();

    AccountServer(ApiServer server) {
        this.server = server;
        this.users = server.users;
        try {
            defaultCurrency = new JSONObject().put("name", "SAR").put("currency_name", "Saudi Riyal").put("symbol", "SR");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A customer with a password, signed in under the token. */
    public JSONObject addUser(String token, String name, String email, String password) throws JSONException {
        JSONObject user = newUser(token, name, email, "").put("user_status", "good_user");
        users.put(token, user);
        passwords.put(email, password);
        return user;
    }

    JSONObject answer(String endpoint, Map<String, String> params, Map<String, byte[]> files, String token, JSONObject user)
            throws JSONException {
        switch (endpoint) {
            case "auth/login": {
                String email = params.getOrDefault("email", "");
                JSONObject found = byEmail(email);
                if (found == null || !params.getOrDefault("password", "").equals(passwords.get(email))) {
                    return failure("The e-mail or the password is wrong");
                }
                return success("").put("user", found);
            }
            case "auth/socialite": {
                if (params.getOrDefault("token", "").isEmpty() || params.getOrDefault("secret", "").isEmpty()) {
                    return failure("The social sign-in has no session");
                }
                String account = params.getOrDefault("provider", "") + ":" + params.get("token");
                String userToken = socialAccounts.get(account);
                if (userToken == null) {
                    userToken = UUID.randomUUID().toString();
                    socialAccounts.put(account, userToken);
                    users.put(userToken, newUser(userToken, params.get("provider") + " user", "", "")
                            .put("user_status", "phone_missing"));
                }
                return success("").put("user", users.get(userToken));
            }
            case "auth/register": {
                String email = params.getOrDefault("email", "");
                String password = params.getOrDefault("password", "");
                JSONObject validation = new JSONObject();
                if (email.isEmpty() || byEmail(email) != null) {
                    validation.put("email", new JSONArray().put(email.isEmpty()
                            ? "The email field is required." : "The email has already been taken."));
                }
                if (password.length() < 6) {
                    validation.put("password", new JSONArray().put("The password must be at least 6 characters."));
                }
                if (validation.length() > 0) {
                    return failure("").put("validation", validation);
                }
                String phone = params.getOrDefault("phone", "");
                String newToken = UUID.randomUUID().toString();
                JSONObject created = newUser(newToken, params.getOrDefault("name", ""), email, phone)
                        .put("user_status", phone.isEmpty() ? "phone_missing"
                                : activeMobiles.contains(phone) ? "good_user" : "mobile_not_active");
                users.put(newToken, created);
                passwords.put(email, password);
                return success("").put("user", created);
            }
            case "mobile/resend_seconds":
                return success("").put("rest_secound_to_resend",
                        wait(mobileCodesSentAt.get(params.getOrDefault("phone", ""))));
            case "mobile/send_code": {
                String phone = params.getOrDefault("phone", "");
                if (phone.isEmpty()) {
                    return failure("Enter your mobile number");
                }
                if (!sendCode(mobileCodes, mobileCodesSentAt, phone)) {
                    return success("The code was already sent to " + phone);
                }
                return success("The code was sent to " + phone);
            }
            case "mobile/activate": {
                String phone = params.getOrDefault("phone", "");
                if (!mobileCodes.containsKey(phone) || !mobileCodes.get(phone).equals(params.get("code"))) {
                    return failure("The activation code is wrong");
                }
                mobileCodes.remove(phone);
                mobileCodesSentAt.remove(phone);
                activeMobiles.add(phone);
                JSONObject owner = user != null ? user : byPhone(phone);
                if (owner != null) {
                    owner.put("user_status", "good_user");
                }
                if (owner == null || "1".equals(params.get("updated_mobile"))) {
                    return success("Your mobile number is activated");
                }
                return success("Your mobile number is activated").put("user", owner);
            }
            default:
        }
        // Everything below is the signed-in user's own.
        if (user == null) {
            return failure("Please sign in first");
        }
        switch (endpoint) {
            case "user/currency":
                return success("").put("currency", user.has("currency") ? user.getJSONObject("currency") : defaultCurrency);
            case "user/info":
                return success("").put("user_info", user);
            case "mobile/save": {
                String phone = params.getOrDefault("phone", "");
                if (phone.isEmpty()) {
                    return failure("Enter your mobile number");
                }
                String code = params.getOrDefault("country_phone_code", "");
                user.put("phone", phone).put("country_phone_code", code).put("full_phone", code + phone)
                        .put("user_status", activeMobiles.contains(code + phone) ? "good_user" : "mobile_not_active");
                return success("Your mobile number was saved");
            }
            case "two_step/send_code": {
                boolean sent = sendCode(twoStepCodes, twoStepCodesSentAt, token);
                return success(sent ? "A code was sent to " + user.optString("email") : "The code was already sent")
                        .put("rest_secound_to_resend", wait(twoStepCodesSentAt.get(token)));
            }
            case "two_step/verify":
            case "two_step/initialize": {
                if (!twoStepCodes.containsKey(token) || !twoStepCodes.get(token).equals(params.get("code"))) {
                    return failure("The code is wrong");
                }
                twoStepCodes.remove(token);
                twoStepCodesSentAt.remove(token);
                if (endpoint.equals("two_step/initialize")) {
                    dealer(user).put("initialized_verification_code", true).put("secound_step_verification_code", true);
                }
                return success("");
            }
            case "user/update_profile": {
                String email = params.getOrDefault("email", "");
                JSONObject other = byEmail(email);
                if (email.isEmpty() || (other != null && other != user)) {
                    return failure("").put("validation", new JSONObject().put("email",
                            new JSONArray().put("The email has already been taken.")));
                }
                passwords.put(email, passwords.remove(user.optString("email")));
                user.put("name", params.getOrDefault("name", "")).put("email", email);
                return success("Your profile was updated");
            }
            case "user/change_password": {
                String email = user.optString("email");
                if (!params.getOrDefault("old_password", "").equals(passwords.get(email))) {
                    return failure("").put("validation", new JSONObject().put("old_password",
                            new JSONArray().put("The current password is wrong.")));
                }
                if (params.getOrDefault("new_password", "").length() < 6) {
                    return failure("").put("validation", new JSONObject().put("new_password",
                            new JSONArray().put("The new password must be at least 6 characters.")));
                }
                passwords.put(email, params.get("new_password"));
                return success("Your password was changed");
            }
            case "user/settings": {
                JSONObject settings = new JSONObject();
                for (String key : new String[]{"notifications", "offers", "orders", "news", "sound"}) {
                    settings.put(key, "1".equals(params.get(key)) ? 1 : 0);
                }
                user.put("notification_settings", settings);
                return success("Your settings were saved").put("user", user);
            }
            case "dealer/update": {
                if (!user.has("dealer_info")) {
                    return failure("Only dealers have a dealer account");
                }
                JSONObject dealer = dealer(user).put("name", params.getOrDefault("name", ""))
                        .put("email", params.getOrDefault("email", "")).put("phone", params.getOrDefault("phone", ""))
                        .put("secound_step_verification_code", "1".equals(params.get("secound_step_verification_code")));
                if (files.containsKey("logo")) {
                    // The logo is served back under /uploads/ with the support uploads.
                    String name = "dealer" + user.optInt("id") + "-" + (server.support.uploads.size() + 1);
                    server.support.uploads.put(name, files.get("logo"));
                    dealer.put("logo", server.support.baseUrl + "uploads/" + name);
                }
                return success("Your account was saved").put("user", user);
            }
            default:
                return null;
        }
    }

    private JSONObject newUser(String token, String name, String email, String phone) throws JSONException {
        return new JSONObject().put("id", users.size() + 1).put("name", name).put("email", email)
                .put("phone", phone).put("full_phone", phone).put("api_token", token)
                .put("user_type", "customer").put("balance", 0.0).put("ds_points", 0);
    }

    private JSONObject dealer(JSONObject user) throws JSONException {
        if (!user.has("dealer_info")) {
            user.put("dealer_info", new JSONObject());
        }
        return user.getJSONObject("dealer_info");
    }

    private JSONObject byEmail(String email) {
        for (JSONObject user : users.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(user.optString("email"))) {
                return user;
            }
        }
        return null;
    }

    private JSONObject byPhone(String phone) {
        for (JSONObject user : users.values()) {
            if (phone.equals(user.optString("full_phone")) || phone.equals(user.optString("phone"))) {
                return user;
            }
        }
        return null;
    }

    /** Sends a new code unless the last one's wait is not over; tells whether it sent one. */
    private boolean sendCode(Map<String, String> codes, Map<String, Long> sentAt, String key) {
        if (codes.containsKey(key) && pending(sentAt.get(key))) {
            return false;
        }
        codes.put(key, String.format(Locale.ENGLISH, "%04d", random.nextInt(10000)));
        sentAt.put(key, System.currentTimeMillis());
        return true;
    }

    /** The seconds left of the wait for a code sent then; a full wait when none is pending. */
    private int wait(Long sentAt) {
        if (!pending(sentAt)) {
            return resendSeconds;
        }
        return (int) Math.ceil((resendSeconds * 1000L - (System.currentTimeMillis() - sentAt)) / 1000.0);
    }

    private boolean pending(Long sentAt) {
        return sentAt != null && System.currentTimeMillis() - sentAt < resendSeconds * 1000L;
    }

    private static JSONObject success(String message) throws JSONException {
        return new JSONObject().put("status", true).put("message", message);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", false).put("message", message);
    }
}
