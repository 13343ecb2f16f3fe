/*
 * A tutorial entry: name, description, link and video URL; the URL is read from the key video, and
 * the rest match their field names.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class TutorialModel {

    private String description;
    private String link;
    private String name;
    @SerializedName("video")
    private String videoUrl;

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
