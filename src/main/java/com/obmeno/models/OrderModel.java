/*
 * Describes one order in a list, as Gson reads it: line items, totals, fees, VAT, status, payment
 * method, gift, invoice link and a title. OrderSectionModel holds lists of these, and each order
 * holds OrderCardModel lines. Money comes as Strings and the class does no math; it exposes
 * getters only.
 */
package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderModel implements Serializable {

    /**
     * Gson fills cardsList from the key items, or from cards when items is absent; on output only
     * items is written. If both keys appear, the one read last wins.
     */
    @SerializedName(value = "items", alternate = "cards")
    private List<OrderCardModel> cardsList;
    @SerializedName("created_at")
    private String createdAt;
    private String fees;
    @SerializedName("gift")
    private GiftModel giftModel;
    private int id;
    @SerializedName("invoice_url")
    private String invoiceUrl;
    @SerializedName("payment_method")
    private PaymentMethodModel paymentMethodModel;
    @SerializedName("status")
    private StatusModel statusModel;
    private String title;
    private String total;
    /**
     * is_finish maps to isOrderFinish; a missing key reads as false.
     */
    @SerializedName("is_finish")
    private boolean isOrderFinish;
    @SerializedName("total_with_fees")
    private String totalWithFees;
    private String vat;
    @SerializedName("reset_second")
    private int timer;
    private String comment;
    @SerializedName("fawry_id")
    private String fawryId;

    public List<OrderCardModel> getCardsList() {
        return cardsList;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFees() {
        return fees;
    }

    public GiftModel getGiftModel() {
        return giftModel;
    }

    public int getId() {
        return id;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public PaymentMethodModel getPaymentMethodModel() {
        return paymentMethodModel;
    }

    public StatusModel getStatusModel() {
        return statusModel;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalWithFees() {
        return totalWithFees;
    }

    public String getVat() {
        return vat;
    }
}
