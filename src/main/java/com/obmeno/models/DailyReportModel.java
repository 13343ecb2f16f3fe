/*
 * One daily report row: category, card name, quantity and amount. Every field has a setter, so
 * rows can be built in code; amount is text while quantity is an int.
 */
package com.obmeno.models;

public class DailyReportModel {

    private String category;

    private String cardName;

    private int quantity;

    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCategory() {
        return category;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
