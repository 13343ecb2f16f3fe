/*
 * The checkout options reply: preset amounts, banks, payment methods, saved cards and the user's
 * last bank details, all parsed by Gson. Each list is null, not empty, when its key is missing.
 */
package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CheckoutModel implements Serializable {

    /**
     * Preset amounts are whole numbers (Integer), so a fractional value in the JSON would not fit
     * this list type.
     */
    @SerializedName("amounts")
    private List<Integer> amountsList;

    @SerializedName("banks")
    private List<BankModel> banksList;

    @SerializedName("payment_methods")
    private List<PaymentMethodModel> paymentMethodsList;

    @SerializedName("saved_cards")
    private List<SavedCreditModel> savedCreditsList;

    /**
     * The user's last bank details, null when "user_last_bank_info" is absent.
     */
    @SerializedName("user_last_bank_info")
    private UserBankModel userBankModel;

    @SerializedName("account_balance")
    private double accountBalance;

    public List<Integer> getAmountsList() {
        return amountsList;
    }

    public List<BankModel> getBanksList() {
        return banksList;
    }

    public List<PaymentMethodModel> getPaymentMethodsList() {
        return paymentMethodsList;
    }

    public List<SavedCreditModel> getSavedCreditsList() {
        return savedCreditsList;
    }

    public UserBankModel getUserBankModel() {
        return userBankModel;
    }
}
