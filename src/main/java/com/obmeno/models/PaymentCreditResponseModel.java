/*
 * Reads a payment response holding a submit URL and, under the key parms, a nested
 * StsPaymentMethodModel.
 */
package com.obmeno.models;

import com.google.gson.annotations.SerializedName;

public class PaymentCreditResponseModel {

    @SerializedName("parms")
    private StsPaymentMethodModel stsPaymentMethodModel;
    @SerializedName("submit_url")
    private String submitUrl;

    public StsPaymentMethodModel getStsPaymentMethodModel() {
        return stsPaymentMethodModel;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }
}
