/*
 * Holds only the id and name of a recipe that can be linked to a topic.
 */
package com.evnovo.evnevia.bean;

/**
 * 可关联到话题的食谱
 */
public class RecipeBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
