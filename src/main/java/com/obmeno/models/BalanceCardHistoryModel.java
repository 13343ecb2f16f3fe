/*
 * One balance history row; amount and date stay strings, and id has no getter, so callers see only
 * type, title, amount and date.
 */
package com.obmeno.models;

public class BalanceCardHistoryModel {

    private int id;
    private String type;
    private String title;
    private String amount;
    private String date;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
