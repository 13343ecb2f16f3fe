package com.obmeno.models;

import json.JsonKey;

public class StarsUserInfoModel {

    /**
     * phaseId is an int here but a string in ReferralModel.
     */
    @JsonKey(value = "phase_id")
    private int phaseId;
    @JsonKey(value = "ds_points")
    private int points;
    /**
     * The remaining points come from "rest_to_develop".
     */
    @JsonKey(value = "rest_to_develop")
    private int remainPoints;
    @JsonKey(value = "total_ds_points")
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
