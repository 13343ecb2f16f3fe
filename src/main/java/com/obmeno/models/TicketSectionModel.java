package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

public class TicketSectionModel implements Serializable {
    /**
     * The section title is read from the key "name".
     */
    @JsonKey("name")
    private String title;
    private String type;
    @JsonKey("items")
    private List<TicketModel> ticketsList;

    public List<TicketModel> getTicketsList() {
        return ticketsList;
    }

    public String getTitle() {
        return title;
    }
}
