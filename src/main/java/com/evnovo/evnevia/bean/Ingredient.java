/*
 * Holds one ingredient of a recipe draft, a name and an amount. It is Serializable so it can be
 * stored inside the draft.
 */
package com.evnovo.evnevia.bean;

import java.io.Serializable;

/**
 * 食材：名称和用量
 */
public class Ingredient implements Serializable {
    private String name;
    /**
     * The amount is a String, so no number or unit check happens here.
     */
    private String quality;

    public Ingredient(String name, String quality) {
        this.name = name;
        this.quality = quality;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
}
