package com.obmeno.models;

import json.JsonKey;

public class StarsPointsToBalanceModel {

    /**
     * Points are an int from "ds_points_to_sar", while sar is a double.
     */
    @JsonKey(value = "ds_points_to_sar")
    private int pointsToSar;
    private double sar;

    public int getPointsToSar() {
        return pointsToSar;
    }

    public double getSar() {
        return sar;
    }
}
