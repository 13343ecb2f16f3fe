package com.obmeno.models;

import java.util.List;

import json.JsonKey;

/**
 * The reply text comes from "details", and the author name and avatar from "user_name" and
 * "user_avatar".
 */
public class TicketReplyModel {

    @JsonKey("user_name")
    private String name;
    @JsonKey("user_avatar")
    private String imageUrl;
    @JsonKey("attachments")
    private List<String> attachmentsArrayList;
    @JsonKey("details")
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
