/*
 * Carries the detailed view of a single order as read by Gson: its cards, fees, VAT, total with
 * fees, payment method, status, gift and invoice link, plus a message with its title. Money values
 * arrive as Strings, so any arithmetic or formatting happens in calling code. Unlike OrderModel,
 * its cards are parsed as CardModel rather than OrderCardModel. Fields missing from the JSON stay
 * null, 0 or false.
 */
package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderInfoModel implements Serializable {

    @SerializedName("cards")
    private List<CardModel> cardsList;
    @SerializedName("created_at")
    private String createdAt;
    private String fees;
    @SerializedName("gift")
    private GiftModel giftModel;
    private int id;
    @SerializedName("invoice_url")
    private String invoiceUrl;
    private String message;
    /**
     * The JSON key title lands in messageTitle and is read back through getMessageTitle.
     */
    @SerializedName("title")
    private String messageTitle;
    @SerializedName("payment_method")
    private PaymentMethodModel paymentMethodModel;
    @SerializedName("status")
    private StatusModel statusModel;
    @SerializedName("total_with_fees")
    private String totalWithFees;
    private String vat;
    /**
     * timer takes the whole number under reset_second, and getTimer returns it unchanged; a
     * missing key reads as 0.
     */
    @SerializedName("reset_second")
    private int timer;
    private String comment;
    @SerializedName("is_finish")
    private boolean isFinish;
    @SerializedName("fawry_id")
    private String fawryId;

    public List<CardModel> getCardsList() {
        return cardsList;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFees() {
        return fees;
    }

    public int getId() {
        return id;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public PaymentMethodModel getPaymentMethodModel() {
        return paymentMethodModel;
    }

    public StatusModel getStatusModel() {
        return statusModel;
    }

    public int getTimer() {
        return timer;
    }

    public String getTotalWithFees() {
        return totalWithFees;
    }

    public String getVat() {
        return vat;
    }
}
