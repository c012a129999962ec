package com.evnovo.evnevia.recipe;

/**
 * A cooker model a recipe can be made with, as the recipe server lists it; isChoose marks the
 * models picked for a recipe.
 */
public class DeviceModel {

    private Long id;
    private String name;
    private boolean isChoose;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}
