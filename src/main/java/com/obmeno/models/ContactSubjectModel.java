package com.obmeno.models;

/**
 * No accessors or constructors. The fields are reachable only by reflection.
 */
public class ContactSubjectModel {

    private int id;
    private String text;
    private boolean isSelected;

}
