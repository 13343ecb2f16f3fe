package com.obmeno.models;

import java.io.Serializable;

import json.JsonKey;

public class PhaseModel implements Serializable {

    /**
     * Each field has an alternate key, so one class reads two payload shapes. The names follow the
     * primary key, so "order_count" still lands in gainCharge.
     */
    @JsonKey(value = "gain_charge", alternate = "order_count")
    private int gainCharge;
    @JsonKey(value = "gain_star", alternate = "gain")
    private double gainStar;
    private int id;
    @JsonKey("inactive_image")
    private String imageInactiveUrl;
    @JsonKey("active_image")
    private String imageUrl;
    private String name;
    @JsonKey(value = "points_count", alternate = "user_count")
    private int pointsCount;

    public int getGainCharge() {
        return gainCharge;
    }

    public double getGainStar() {
        return gainStar;
    }

    public int getId() {
        return id;
    }

    public String getImageInactiveUrl() {
        return imageInactiveUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
