/*
 * Sends the support-ticket calls 41 (list), 44 (add) and 45 (show), each routing its reply to the
 * one ticketsService, so a single TicketsService receives every result. Each method points the
 * shared task at the service, then calls reset, then sends, and the request id picks the branch
 * TicketsService.onResponse takes.
 */
package app.network.api;

import androidx.lifecycle.ViewModel;

import app.request.ApiTask;
import app.viewmodel.TicketsService;
import routing.DataRequest;

import java.util.HashMap;

public class TicketsApi extends ViewModel {
    public TicketsService ticketsService = new TicketsService();

    /**
     * Cached request with no parameters; reset runs after the callback and cache flag are set.
     */
    public void showTickets(DataRequest requestRecv, boolean _showProg) {
        ApiTask task = requestRecv.request;
        task.callback = ticketsService;
        // usePost stays set on the shared task after this call; addTicket and showTicket leave it
        // as it is.
        task.usePost = true;
        requestRecv.reset();
        // Request 41 makes TicketsService decode the data array into ticketSections.
        requestRecv.sendRequest(41, _showProg, "st/all", null);
    }

    /**
     * Sends a new ticket (its type, related order, title and details); the server's refusal is
     * shown, even after a TicketSelectionSheet turned the messages off.
     */
    public void addTicket(DataRequest requestRecv, HashMap<String, String> params) {
        requestRecv.request.callback = ticketsService;
        requestRecv.request.showMessages = true;
        requestRecv.reset();
        // Request 44 makes TicketsService post only the server's message to addResult.
        requestRecv.sendRequest(44, true, "st/add", params);
    }

    /**
     * Loads one ticket with its replies.
     */
    public void showTicket(DataRequest requestRecv, int ticketId) {
        requestRecv.request.callback = ticketsService;
        requestRecv.reset();
        // One key and value pair goes out: ticket_id with the id as text, so 7 is sent as "7".
        requestRecv.sendRequest(45, false, "st/show", "ticket_id", String.valueOf(ticketId));
    }
}
