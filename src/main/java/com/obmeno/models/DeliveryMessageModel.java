/*
 * A message template with title and body; only body has a setter, so the body can be changed while
 * the title stays.
 */
package com.obmeno.models;

import java.io.Serializable;

public class DeliveryMessageModel implements Serializable {

    private String title;
    private String body;

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
