package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in server's support (see ApiServer): each user's tickets with their replies, the images
 * uploaded with the replies (served back under /uploads/), the ticket types, the FAQs, the contact
 * ways and subjects, and the messages sent to support.
 */
public class SupportServer {

    private final ApiServer server;
    /** Set by ApiServer.start: the address the uploaded images are served from. */
    public String baseUrl = "";
    /** Ticket types ({key, val}); per api_token the tickets, each with its "replies". */
    public final JSONArray ticketTypes = new JSONArray();
    public final Map<String, JSONArray> tickets = new HashMap<>();
    /** Uploaded images by their name under /uploads/. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** FAQ sections ({name, items: [{id, question, answer}]}), contact ways ({isEmail, text}), subjects ({id, text}). */
    public final JSONArray faqs = new JSONArray();
    public final JSONArray contacts = new JSONArray();
    public final JSONArray subjects = new JSONArray();
    /** Messages sent to support: {api_token, subject_id, message}. */
    public final JSONArray messages = new JSONArray();
    private int lastTicketId;

    public SupportServer(ApiServer server) {
        this.server = server;
    }

    JSONObject answer(String endpoint, Map<String, String> params, Map<String, byte[]> files, String token) throws JSONException {
        JSONObject user = server.users.get(token);
        switch (endpoint) {
            case "faqs":
                return success("").put("data", faqs);
            case "contact/info":
                return success("").put("data", new JSONObject().put("contacts", contacts).put("subjects", subjects));
            case "contact/send": {
                String message = params.getOrDefault("message", "").trim();
                if (!params.containsKey("subject_id") || message.isEmpty()) {
                    return failure("Choose a subject and write your message");
                }
                messages.put(new JSONObject().put("api_token", token).put("subject_id", Integer.parseInt(params.get("subject_id")))
                        .put("message", message));
                return success("Your message was sent");
            }
            default:
                break;
        }
        if (user == null) {
            return failure("Please sign in first");
        }
        JSONArray mine = tickets.computeIfAbsent(token, t -> new JSONArray());
        switch (endpoint) {
            case "st/all": {
                JSONArray open = new JSONArray();
                JSONArray closed = new JSONArray();
                for (int i = mine.length() - 1; i >= 0; i--) {
                    JSONObject ticket = mine.getJSONObject(i);
                    (ticket.optInt("is_closed") == 1 ? closed : open).put(summary(ticket));
                }
                JSONArray sections = new JSONArray();
                if (open.length() > 0) {
                    sections.put(new JSONObject().put("name", "Open tickets").put("type", "open").put("items", open));
                }
                if (closed.length() > 0) {
                    sections.put(new JSONObject().put("name", "Closed tickets").put("type", "closed").put("items", closed));
                }
                return success("").put("data", sections);
            }
            case "st/tickets_types":
                return success("").put("data", ticketTypes);
            case "st/user_orderes": {
                JSONArray orders = server.orders.of(token);
                JSONArray data = new JSONArray();
                for (int i = 0; i < orders.length(); i++) {
                    int id = orders.getJSONObject(i).optInt("id");
                    data.put(new JSONObject().put("key", id).put("val", "Order #" + id));
                }
                return success("").put("data", data);
            }
            case "st/add": {
                String type = null;
                for (int i = 0; i < ticketTypes.length(); i++) {
                    if (String.valueOf(ticketTypes.getJSONObject(i).optInt("key")).equals(params.get("type_id"))) {
                        type = ticketTypes.getJSONObject(i).optString("val");
                    }
                }
                if (type == null) {
                    return failure("Choose the ticket type");
                }
                String title = params.getOrDefault("title", "").trim();
                String details = params.getOrDefault("details", "").trim();
                if (title.isEmpty() || details.isEmpty()) {
                    return failure("Write the ticket's title and details");
                }
                int orderId = Integer.parseInt(params.getOrDefault("order_id", "-1"));
                if (orderId != -1 && find(server.orders.of(token), String.valueOf(orderId)) == null) {
                    return failure("Order not found");
                }
                JSONObject ticket = new JSONObject().put("id", ++lastTicketId).put("title", title).put("type", type)
                        .put("order_id", orderId)
                        .put("status", "Open").put("color", "#F9A825").put("is_closed", 0)
                        .put("created_at", LocalDate.now().toString()).put("updated_at", LocalDate.now().toString())
                        .put("replies", new JSONArray().put(reply(user, details, new JSONArray())));
                mine.put(ticket);
                return success("Your ticket was sent").put("ticket_id", ticket.getInt("id"));
            }
            case "st/show": {
                JSONObject ticket = find(mine, params.get("ticket_id"));
                if (ticket == null) {
                    return failure("Ticket not found");
                }
                return success("").put("data", ticket);
            }
            case "st/replay/add": {
                JSONObject ticket = find(mine, params.get("ticket_id"));
                if (ticket == null) {
                    return failure("Ticket not found");
                }
                if (ticket.optInt("is_closed") == 1) {
                    return failure("This ticket is closed");
                }
                String details = params.getOrDefault("details", "").trim();
                if (details.isEmpty()) {
                    return failure("Write your reply");
                }
                JSONArray attachments = new JSONArray();
                // attachments[i] in the order of i.
                Map<Integer, byte[]> images = new TreeMap<>();
                files.forEach((name, image) -> images.put(Integer.valueOf(name.replaceAll("\\D", "")), image));
                for (byte[] image : images.values()) {
                    String name = "ticket" + ticket.getInt("id") + "-" + (uploads.size() + 1);
                    uploads.put(name, image);
                    attachments.put(baseUrl + "uploads/" + name);
                }
                ticket.getJSONArray("replies").put(reply(user, details, attachments));
                return success("Your reply was added");
            }
            default:
                return null;
        }
    }

    /** GET /uploads/NAME: an uploaded image, or 404. */
    void serveUpload(HttpExchange exchange) throws IOException {
        byte[] image = uploads.get(exchange.getRequestURI().getPath().substring("/uploads/".length()));
        exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (image != null) {
                out.write(image);
            }
        }
    }

    private static JSONObject reply(JSONObject user, String details, JSONArray attachments) throws JSONException {
        return new JSONObject().put("user_name", user.optString("name")).put("details", details)
                .put("attachments", attachments);
    }

    private static JSONObject summary(JSONObject ticket) throws JSONException {
        JSONObject row = new JSONObject(ticket.toString());
        row.remove("replies");
        return row;
    }

    private static JSONObject find(JSONArray tickets, String id) throws JSONException {
        for (int i = 0; i < tickets.length(); i++) {
            if (String.valueOf(tickets.getJSONObject(i).optInt("id")).equals(id)) {
                return tickets.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject success(String message) throws JSONException {
        return new JSONObject().put("status", true).put("message", message);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", false).put("message", message);
    }
}
