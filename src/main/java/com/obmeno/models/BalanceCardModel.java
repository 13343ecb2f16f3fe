/*
 * Holds the user's balance as a double together with the history rows; its setters let code fill
 * it, and the list is kept by reference, not copied.
 */
package com.obmeno.models;

import java.util.List;

public class BalanceCardModel {

    private double userBalance;
    private List<BalanceCardHistoryModel> historiesList;

    public List<BalanceCardHistoryModel> getHistoriesList() {
        return historiesList;
    }

    public double getUserBalance() {
        return userBalance;
    }

    public void setHistoriesList(List<BalanceCardHistoryModel> historiesList) {
        this.historiesList = historiesList;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }
}
