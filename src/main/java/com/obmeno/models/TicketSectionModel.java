/*
 * A named group of tickets: title comes from name, ticketsList from items, and type is matched by
 * field name.
 */
package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TicketSectionModel implements Serializable {
    @SerializedName("name")
    private String title;
    private String type;
    @SerializedName("items")
    private List<TicketModel> ticketsList;

    public List<TicketModel> getTicketsList() {
        return ticketsList;
    }

    public String getTitle() {
        return title;
    }
}
