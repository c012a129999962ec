package com.evnovo.evnevia.abc.model;

/**
 * What the user last did with one recipe on this cooker: the duration chosen, the rice, and the
 * last three appointment times (minutes of the day, newest first; -1 for an empty slot).
 */
public class RecipeRecord {

    private String recipeId;
    private int duration;
    private String riceId;
    private String riceName;
    private int lastTime = -1;
    private int dayBeforeTime = -1;
    private int longAgoTime = -1;

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRiceId() {
        return riceId;
    }

    public void setRiceId(String riceId) {
        this.riceId = riceId;
    }

    public String getRiceName() {
        return riceName;
    }

    public void setRiceName(String riceName) {
        this.riceName = riceName;
    }

    public int getLastTime() {
        return lastTime;
    }

    public int getDayBeforeTime() {
        return dayBeforeTime;
    }

    public int getLongAgoTime() {
        return longAgoTime;
    }

    /**
     * Puts an appointment time first; the older ones move down a slot and the oldest drops out. A
     * time already in the list only moves to the front.
     */
    public void addTime(int minutes) {
        if (minutes == lastTime) {
            return;
        }
        if (minutes == dayBeforeTime) {
            dayBeforeTime = lastTime;
        } else {
            longAgoTime = dayBeforeTime;
            dayBeforeTime = lastTime;
        }
        lastTime = minutes;
    }
}
