package com.evnovo.evnevia.bean;

import java.util.List;

/**
 * A device type on the home page: its name, icon, number of recipes and the tags of its models.
 */
public class HomeDeviceData {
    private String title;
    private String icon;
    private int recipeCount;
    public String deviceType;
    public List<TagItem> tags;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getRecipeCount() {
        return recipeCount;
    }
}
