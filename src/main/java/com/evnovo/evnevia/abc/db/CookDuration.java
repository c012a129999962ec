package com.evnovo.evnevia.abc.db;

/**
 * The four preset cooking durations of a recipe (minutes) and the one last chosen.
 */
public class CookDuration {

    private String recipeId;
    private Integer[] durations;
    private int selectedDuration;

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public Integer[] getDurations() {
        return durations;
    }

    public void setDurations(Integer[] durations) {
        this.durations = durations;
    }

    public int getSelectedDuration() {
        return selectedDuration;
    }

    public void setSelectedDuration(int selectedDuration) {
        this.selectedDuration = selectedDuration;
    }
}
