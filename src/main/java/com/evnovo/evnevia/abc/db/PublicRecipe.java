package com.evnovo.evnevia.abc.db;

/**
 * A recipe that every cooker of a model offers, as the model's recipe list gives it.
 */
public class PublicRecipe {

    private int recipeId;
    private String name;
    private String image;

    public PublicRecipe() {
    }

    public PublicRecipe(int recipeId, String name, String image) {
        this.recipeId = recipeId;
        this.name = name;
        this.image = image;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
