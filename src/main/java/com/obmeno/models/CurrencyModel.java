/*
 * A currency from JSON; the "name" key fills shortName and "currency_name" fills name, so the
 * field names do not match the keys.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class CurrencyModel {

    @SerializedName("name")
    private String shortName;

    @SerializedName("currency_name")
    private String name;

    @SerializedName("symbol")
    private String symbol;

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSymbol() {
        return symbol;
    }
}
