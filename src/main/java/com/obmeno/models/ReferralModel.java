/*
 * Bundles referral data: the current amount as a double, a bank-less amount and gain percentage as
 * Strings, the phase id, a list of PhaseModel, a referral URL, and nested chart and dashboard
 * models. Callers reach the chart and dashboard figures through getChartModel and
 * getDashboardModel. phaseId is a String here, while StarsUserInfoModel and PhaseModel keep phase
 * ids as ints, so comparing them needs a conversion.
 */
package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReferralModel implements Serializable {
    @SerializedName("bank_less_amount")
    private String bankLessAmount;
    @SerializedName("chart_info")
    private ReferralChartModel chartModel;
    @SerializedName("current_amount")
    private double currentAmount;
    @SerializedName("dashboard")
    private ReferralDashboardModel dashboardModel;
    @SerializedName("gain_percentage")
    private String gainPercentage;
    @SerializedName("phase_id")
    private String phaseId;
    @SerializedName("phases")
    private List<PhaseModel> phasesList;
    @SerializedName("referral_url")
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
