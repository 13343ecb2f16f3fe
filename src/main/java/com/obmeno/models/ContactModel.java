package com.obmeno.models;

/**
 * One way to reach support: an email address (isEmail) or else a phone number.
 */
public class ContactModel {

    private boolean isEmail;
    private String text;

    public boolean isEmail() {
        return isEmail;
    }

    public String getText() {
        return text;
    }

}
