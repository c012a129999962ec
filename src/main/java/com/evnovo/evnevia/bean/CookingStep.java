package com.evnovo.evnevia.bean;

/**
 * Whether a cloud recipe comes with a step guide for the cooker, how many steps it has, and
 * whether the user has to act on the cooker between steps.
 */
public class CookingStep {

    private String recipeId;
    private boolean existingStep;
    private boolean backOperation;
    private int setpCount;

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public boolean isExistingStep() {
        return existingStep;
    }

    public boolean isBackOperation() {
        return backOperation;
    }

    public int getSetpCount() {
        return setpCount;
    }

    @Override
    public String toString() {
        return "CookingStep{recipeId=" + recipeId + ", existingStep=" + existingStep
                + ", backOperation=" + backOperation + ", stepCount=" + setpCount + "}";
    }
}
