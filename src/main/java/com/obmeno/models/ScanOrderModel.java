/*
 * Sums up a cart: detail lines, then fees, VAT, total and total without coupon as doubles, plus
 * two int flags for SMS receipts. Only the detail list, the two SMS flags and the total have
 * getters.
 */
package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ScanOrderModel implements Serializable {

    @SerializedName("details")
    private List<CartDetailsModel> detailsList;
    private double fees;
    /**
     * total comes from order_total, or from total when order_total is absent.
     */
    @SerializedName(value = "order_total", alternate = "total")
    private double total;
    @SerializedName("can_receipt_sms")
    private int smsAvailabilityStatus;
    @SerializedName("sms_receipt_status")
    private int smsDefaultStatus;
    private double vat;
    @SerializedName("order_total_without_coupon")
    private double totalWithoutCoupon;

    public List<CartDetailsModel> getDetailsList() {
        return detailsList;
    }

    public int getSmsAvailabilityStatus() {
        return smsAvailabilityStatus;
    }

    public int getSmsDefaultStatus() {
        return smsDefaultStatus;
    }

    public double getTotal() {
        return total;
    }
}
