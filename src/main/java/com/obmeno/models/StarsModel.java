/*
 * Gathers a points payload: cards, PhaseModel phases, StarsStepModel steps from steps_to_increase,
 * the conversion figures in StarsPointsToBalanceModel and the user's point totals from
 * user_ds_info. twoStepAuthentications is read from two_step_authentications as an int. Nested
 * objects and lists missing from the JSON stay null, so callers check them before use.
 */
package com.obmeno.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StarsModel {

    @SerializedName("cards")
    private List<CardModel> cardsList;
    @SerializedName("phases")
    private List<PhaseModel> phasesList;
    @SerializedName("points_to_balance")
    private StarsPointsToBalanceModel pointsToBalanceModel;
    @SerializedName("steps_to_increase")
    private List<StarsStepModel> stepsList;
    @SerializedName("user_ds_info")
    private StarsUserInfoModel userInfoModel;
    @SerializedName("two_step_authentications")
    private int twoStepAuthentications;

    public List<CardModel> getCardsList() {
        return cardsList;
    }

    public List<PhaseModel> getPhasesList() {
        return phasesList;
    }

    public StarsPointsToBalanceModel getPointsToBalanceModel() {
        return pointsToBalanceModel;
    }

    public List<StarsStepModel> getStepsList() {
        return stepsList;
    }

    public StarsUserInfoModel getUserInfoModel() {
        return userInfoModel;
    }
}
