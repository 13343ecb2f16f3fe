package com.obmeno.models;

import java.io.Serializable;

import json.JsonKey;

/**
 * gain and percentage stay strings as sent. Only the remaining counts are ints.
 */
public class ReferralChartModel implements Serializable {
    private String gain;
    private String percentage;
    @JsonKey("remain_order_count")
    private int remainOrderCount;
    @JsonKey("remain_user_count")
    private int remainUserCount;

    public String getGain() {
        return gain;
    }

    public String getPercentage() {
        return percentage;
    }

    public int getRemainOrderCount() {
        return remainOrderCount;
    }

    public int getRemainUserCount() {
        return remainUserCount;
    }
}
