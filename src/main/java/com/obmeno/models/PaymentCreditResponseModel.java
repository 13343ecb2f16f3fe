package com.obmeno.models;

import json.JsonKey;

public class PaymentCreditResponseModel {

    /**
     * The key is spelled "parms", as in TopupModel, and is matched as written.
     */
    @JsonKey("parms")
    private StsPaymentMethodModel stsPaymentMethodModel;
    @JsonKey("submit_url")
    private String submitUrl;

    public StsPaymentMethodModel getStsPaymentMethodModel() {
        return stsPaymentMethodModel;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }
}
