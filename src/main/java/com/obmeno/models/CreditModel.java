/*
 * Holds a card's name, number, expiry month and year, and cvc, all as strings. It is built either
 * empty or with all five values at once, and has no setters.
 */
package com.obmeno.models;

public class CreditModel {

    private String name;
    private String number;
    private String month;
    private String year;
    private String cvc;

    public CreditModel() {
    }

    public CreditModel(String name, String number, String month, String year, String cvc) {
        this.name = name;
        this.number = number;
        this.month = month;
        this.year = year;
        this.cvc = cvc;
    }

    /**
     * Returns "" in place of null, as the name, number and month getters do.
     */
    public String getCvc() {
        return cvc == null ? "" : cvc;
    }

    public String getMonth() {
        return month == null ? "" : month;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getNumber() {
        return number == null ? "" : number;
    }

    /**
     * Unlike the other getters, null passes through here unchanged.
     */
    public String getYear() {
        return year;
    }
}
