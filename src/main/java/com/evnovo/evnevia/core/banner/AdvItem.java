package com.evnovo.evnevia.core.banner;

/**
 * One picture of a channel's banner and the recipe it opens.
 */
public class AdvItem {
    private String iconPath;
    private String recipeId;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }
}
