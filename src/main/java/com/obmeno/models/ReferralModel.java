package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

public class ReferralModel implements Serializable {
    @JsonKey("bank_less_amount")
    private String bankLessAmount;
    @JsonKey("chart_info")
    private ReferralChartModel chartModel;
    /**
     * A double, while bankLessAmount stays a string, so convert before comparing the two.
     */
    @JsonKey("current_amount")
    private double currentAmount;
    @JsonKey("dashboard")
    private ReferralDashboardModel dashboardModel;
    @JsonKey("gain_percentage")
    private String gainPercentage;
    /**
     * A string, whereas PhaseModel.getId() is an int, so parse "3" to 3 before matching a phase.
     */
    @JsonKey("phase_id")
    private String phaseId;
    @JsonKey("phases")
    private List<PhaseModel> phasesList;
    @JsonKey("referral_url")
    private String referralUrl;

    public String getBankLessAmount() {
        return bankLessAmount;
    }

    public ReferralChartModel getChartModel() {
        return chartModel;
    }

    public double getCurrentAmount() {
        return currentAmount;
    }

    public ReferralDashboardModel getDashboardModel() {
        return dashboardModel;
    }

    public String getPhaseId() {
        return phaseId;
    }

    public List<PhaseModel> getPhasesList() {
        return phasesList;
    }

    public String getReferralUrl() {
        return referralUrl;
    }
}
