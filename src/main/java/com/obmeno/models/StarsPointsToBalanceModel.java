/*
 * Holds the points_to_balance pair: an int read from ds_points_to_sar and a double matched by the
 * field name sar.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class StarsPointsToBalanceModel {

    @SerializedName(value = "ds_points_to_sar")
    private int pointsToSar;
    private double sar;

    public int getPointsToSar() {
        return pointsToSar;
    }

    public double getSar() {
        return sar;
    }
}
