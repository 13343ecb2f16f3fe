/*
 * An occasion entry with title, subtitle from "body", image, cover, an int timer flag from
 * "has_timer", start and end times, and status. The two time getters turn the stored strings into
 * a space-separated form when read.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OccasionModel implements Serializable {

    private int id;
    private String title;

    @SerializedName("body")
    private String subtitle;

    private String image;
    private String cover;

    @SerializedName("has_timer")
    private int hasTimer;

    @SerializedName("start_at")
    private String startAt;

    @SerializedName("end_at")
    private String endAt;

    private String status;

    public String getCover() {
        return cover;
    }

    /**
     * Replaces every "T" in the string, so an ISO date-time separator becomes a space; a missing
     * end_at leaves the field null and this throws NullPointerException.
     */
    public String getEndAt() {
        return endAt.replace("T", " ");
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Same conversion as getEndAt, with the same NullPointerException when start_at was absent.
     */
    public String getStartAt() {
        return startAt.replace("T", " ");
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
