/*
 * One reply in a ticket thread: the author's name and avatar from user_name and user_avatar, the
 * message text from details, and attachments as a list of Strings.
 */
package com.obmeno.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TicketReplyModel {

    @SerializedName("user_name")
    private String name;
    @SerializedName("user_avatar")
    private String imageUrl;
    @SerializedName("attachments")
    private List<String> attachmentsArrayList;
    @SerializedName("details")
    private String message;

    public List<String> getAttachmentsArrayList() {
        return attachmentsArrayList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }
}
