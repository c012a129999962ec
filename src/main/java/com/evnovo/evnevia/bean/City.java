package com.evnovo.evnevia.bean;

/**
 * A city, where a cooker is.
 */
public class City {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
