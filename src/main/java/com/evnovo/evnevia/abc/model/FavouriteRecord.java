package com.evnovo.evnevia.abc.model;

/**
 * The user's collected recipes for one cooker as the recipe server last sent them (JSON).
 */
public class FavouriteRecord {

    private String deviceId;
    private String recipesJson;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRecipesJson() {
        return recipesJson;
    }

    public void setRecipesJson(String recipesJson) {
        this.recipesJson = recipesJson;
    }
}
