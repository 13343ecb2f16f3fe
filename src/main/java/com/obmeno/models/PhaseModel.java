/*
 * Describes one phase with its active and inactive images, name and counters, as parsed by Gson.
 * Three fields accept two JSON keys each, so the same class can read payloads that use either
 * naming. ReferralModel and StarsModel both hold lists of it.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PhaseModel implements Serializable {

    /**
     * gainCharge is read from gain_charge or order_count, gainStar from gain_star or gain as a
     * double, and pointsCount from points_count or user_count.
     */
    @SerializedName(value = "gain_charge", alternate = "order_count")
    private int gainCharge;
    @SerializedName(value = "gain_star", alternate = "gain")
    private double gainStar;
    private int id;
    @SerializedName("inactive_image")
    private String imageInactiveUrl;
    @SerializedName("active_image")
    private String imageUrl;
    private String name;
    @SerializedName(value = "points_count", alternate = "user_count")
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
