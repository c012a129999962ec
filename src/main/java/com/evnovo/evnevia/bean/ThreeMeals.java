/*
 * Groups one meal period's name, id, type, record time, and start and end time strings with the
 * recipes for it; the fields are read through getters and printed whole by toString. The class
 * defines no setters or constructors, so its fields hold null, or 0 for id, unless filled another
 * way.
 */
package com.evnovo.evnevia.bean;

import java.util.List;

import evnevia.core.bean.Recipe;

public class ThreeMeals {

    private String recordTime;
    private String endTimeStr;
    private String name;
    private String startTimeStr;
    private int id;
    private String type;

    private List<Recipe> recipes;

    /**
     * Returns the stored list itself, so changes the caller makes also change this object.
     */
    public List<Recipe> getRecipes() {
        return recipes;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getName() {
        return name;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ThreeMeals{" +
                "recipes=" + recipes +
                ", recordTime='" + recordTime + '\'' +
                ", endTimeStr='" + endTimeStr + '\'' +
                ", name='" + name + '\'' +
                ", startTimeStr='" + startTimeStr + '\'' +
                ", id=" + id +
                ", type='" + type + '\'' +
                '}';
    }


}
