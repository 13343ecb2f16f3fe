/*
 * A single description entry of a product, a text with its type string, as listed in
 * ProductModel's description array.
 */
package com.obmeno.models;

import java.io.Serializable;

public class ProductDescriptionModel implements Serializable {
    private String text;
    private String type;

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
}
