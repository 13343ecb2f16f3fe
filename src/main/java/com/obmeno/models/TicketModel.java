/*
 * One support ticket as read by Gson: id, title, type, status text and its colour from color,
 * creation and update dates, and is_closed as an int. Dates and colour stay as received Strings,
 * and a missing is_closed reads as 0.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class TicketModel {

    @SerializedName("created_at")
    private String date;
    private int id;
    @SerializedName("is_closed")
    private int isClosed;
    private String status;
    @SerializedName("color")
    private String statusColor;
    private String title;
    private String type;
    @SerializedName("updated_at")
    private String updateDate;

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getIsClosed() {
        return isClosed;
    }
}
