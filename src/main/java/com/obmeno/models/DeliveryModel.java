/*
 * The delivery options reply: design templates, message templates and print options. The JSON keys
 * are spelled "templetes", and those spellings must stay for Gson to fill the lists; the getters
 * return the lists themselves.
 */
package com.obmeno.models;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeliveryModel implements Serializable {

    @SerializedName("design_templetes")
    private List<DeliveryDesignModel> designsList;

    @SerializedName("message_templetes")
    private List<DeliveryMessageModel> messagesList;

    @SerializedName("print_options")
    private List<DeliveryPrintOptionModel> printOptionsList;

    public List<DeliveryDesignModel> getDesigns() {
        return designsList;
    }

    public List<DeliveryMessageModel> getMessages() {
        return messagesList;
    }

    public List<DeliveryPrintOptionModel> getPrintOptions() {
        return printOptionsList;
    }
}
