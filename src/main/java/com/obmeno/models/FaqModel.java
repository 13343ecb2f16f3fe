/*
 * One FAQ entry: id, question, answer, and an isOpen flag that starts false and is changed through
 * setOpen.
 */
package com.obmeno.models;

public class FaqModel {

    private int id;
    private String question;
    private String answer;
    private boolean isOpen;

    public String getAnswer() {
        return answer;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
