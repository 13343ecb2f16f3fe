/*
 * One step entry with a title, a points count and an int status, all matched by field name.
 */
package com.obmeno.models;

public class StarsStepModel {
    private int points;
    private int status;
    private String title;

    public int getPoints() {
        return points;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
