/*
 * Holds the chart figures nested in ReferralModel under chart_info: gain and percentage as
 * Strings, and the remaining order and user counts as ints, which read as 0 when absent.
 */
package com.obmeno.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ReferralChartModel implements Serializable {
    private String gain;
    private String percentage;
    @SerializedName("remain_order_count")
    private int remainOrderCount;
    @SerializedName("remain_user_count")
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
