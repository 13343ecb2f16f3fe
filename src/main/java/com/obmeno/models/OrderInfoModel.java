package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import json.JsonKey;

/**
 * Order details with CardModel entries, unlike OrderModel, whose lines are OrderCardModel. Money
 * values such as fees, vat and totalWithFees stay strings as received.
 */
public class OrderInfoModel implements Serializable {

    @JsonKey("cards")
    private List<CardModel> cardsList;
    @JsonKey("created_at")
    private String createdAt;
    private String fees;
    @JsonKey("gift")
    private GiftModel giftModel;
    private int id;
    @JsonKey("invoice_url")
    private String invoiceUrl;
    private String message;
    /**
     * The text under the key "title" is exposed as getMessageTitle.
     */
    @JsonKey("title")
    private String messageTitle;
    @JsonKey("payment_method")
    private PaymentMethodModel paymentMethodModel;
    @JsonKey("status")
    private StatusModel statusModel;
    @JsonKey("total_with_fees")
    private String totalWithFees;
    private String vat;
    /**
     * Read from "reset_second". As an int it stays 0 if never assigned.
     */
    @JsonKey("reset_second")
    private int timer;
    private String comment;
    @JsonKey("is_finish")
    private boolean isFinish;
    @JsonKey("fawry_id")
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
