/*
 * Holds one step of a cloud recipe's step guide: the recipe it belongs to, its step number, its
 * text and its picture path. Only the recipe id and step number have setters.
 */
package com.evnovo.evnevia.bean;

/**
 * One step of a cloud recipe's step guide: its text and picture.
 */
public class CookingStepInfo {

    private String recipeId;
    /**
     * step is a primitive int, so it reads 0 when never set.
     */
    private int step;
    private String stepContent;
    private String stepIconPath;

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getStepContent() {
        return stepContent;
    }

    public String getStepIconPath() {
        return stepIconPath;
    }

    @Override
    public String toString() {
        // The picture path is left out of this text.
        return "CookingStepInfo{recipeId=" + recipeId + ", step=" + step + ", content=" + stepContent + "}";
    }
}
