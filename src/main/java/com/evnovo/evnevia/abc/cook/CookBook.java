package com.evnovo.evnevia.abc.cook;

/**
 * The user's collected recipe a cooking program comes from.
 */
public class CookBook {

    private final String name;

    public CookBook(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
