/*
 * Two recipe values read from JSON keys of the same names.
 */
package com.evnovo.evnevia.bean;

import com.google.gson.annotations.SerializedName;

public class RecipeIndex {
    /**
     * SerializedName fixes the JSON key, so renaming the field does not break parsing.
     */
    @SerializedName("cookerRecipeType")
    public String cookerRecipeType;

    @SerializedName("nonCookSteps")
    public int nonCookSteps;



}
