/*
 * The user's point figures from user_ds_info: current points, total points, points remaining from
 * rest_to_develop, and the current phase id as an int that can be matched against
 * PhaseModel.getId.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class StarsUserInfoModel {

    @SerializedName(value = "phase_id")
    private int phaseId;
    @SerializedName(value = "ds_points")
    private int points;
    @SerializedName(value = "rest_to_develop")
    private int remainPoints;
    @SerializedName(value = "total_ds_points")
    private int totalPoints;

    public int getPhaseId() {
        return phaseId;
    }

    public int getPoints() {
        return points;
    }

    public int getRemainPoints() {
        return remainPoints;
    }

    public int getTotalPoints() {
        return totalPoints;
    }
}
