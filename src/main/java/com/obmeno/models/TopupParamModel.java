/*
 * A parameter whose key and title come as parsed and whose content callers can overwrite through
 * setContent, the only setter.
 */
package com.obmeno.models;

public class TopupParamModel {
    private String content;
    private String key;
    private String title;

    public String getContent() {
        return content;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
