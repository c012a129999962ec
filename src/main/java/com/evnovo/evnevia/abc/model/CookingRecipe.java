package com.evnovo.evnevia.abc.model;

/**
 * The rice and taste chosen for one recipe on this cooker. The taste is a hardness from 0 (soft)
 * to 100 (firm). The taste curve is a rice cooking's temperatures (segmentStart, one a step) and
 * the six steps where its parts end (segmentEnd): soaking, heating, boiling, peak and the end.
 */
public class CookingRecipe {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_TASTE = 1;

    private int recipeId;
    private String name;
    private String description;
    private int riceId;
    private String riceName;
    private int tasteLevel = 50;
    private String tasteName;
    private int mode;
    private int firepower = 50;
    private int bias = 50;
    private int[] segmentStart = defaultCurve();
    private int[] segmentEnd = {0, 19, 39, 79, 80, 99};

    private static int[] defaultCurve() {
        int[] curve = new int[100];
        for (int i = 0; i < curve.length; i++) {
            if (i < 20) {
                curve[i] = 45;
            } else if (i < 40) {
                curve[i] = 45 + (i - 19) * 55 / 20;
            } else if (i <= 80) {
                curve[i] = 100;
            } else {
                curve[i] = 98;
            }
        }
        return curve;
    }

    public CookingRecipe() {
    }

    public CookingRecipe(int recipeId, int riceId, String riceName) {
        this.recipeId = recipeId;
        this.riceId = riceId;
        this.riceName = riceName;
    }

    public CookingRecipe(int recipeId, String name) {
        this.recipeId = recipeId;
        this.name = name;
    }

    /**
     * Stores the plain set-up of the rice recipe (recipe 1) when it has none yet.
     */
    public static void createDefault(CookingSetup setup) {
        if (setup.getCookingRecipe(1) == null) {
            setup.save(new CookingRecipe(1, "米饭"));
        }
    }

    public int getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(int recipeId) {
        this.recipeId = recipeId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRiceId() {
        return riceId;
    }

    public void setRiceId(int riceId) {
        this.riceId = riceId;
    }

    public String getRiceName() {
        return riceName;
    }

    public void setRiceName(String riceName) {
        this.riceName = riceName;
    }

    public int getTasteLevel() {
        return tasteLevel;
    }

    public void setTasteLevel(int tasteLevel) {
        this.tasteLevel = tasteLevel;
    }

    public String getTasteName() {
        return tasteName;
    }

    public void setTasteName(String tasteName) {
        this.tasteName = tasteName;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFirepower() {
        return firepower;
    }

    public int getBias() {
        return bias;
    }

    public int[] getSegmentStart() {
        return segmentStart;
    }

    public int[] getSegmentEnd() {
        return segmentEnd;
    }
}
