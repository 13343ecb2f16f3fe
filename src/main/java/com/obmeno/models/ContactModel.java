package com.obmeno.models;

/**
 * Both fields are private and have no accessors. Only reflection, such as Gson, can set them.
 */
public class ContactModel {

    private boolean isEmail;
    private String text;

}
