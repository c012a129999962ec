/*
 * Wraps a record time and a list of ThreeMeals entries and exposes both through getters and
 * toString; a list that was never set reads as null.
 */
package com.evnovo.evnevia.bean;

import java.util.List;

public class ThreeMealsBody {

    private String recordTime;

    private List<ThreeMeals> recipes;

    public List<ThreeMeals> getRecipes() {
        return recipes;
    }

    public String getRecordTime() {
        return recordTime;
    }

    @Override
    public String toString() {
        return "ThreeMealsBody{" +
                "recipes=" + recipes +
                ", recordTime='" + recordTime + '\'' +
                '}';
    }
}
