/*
 * Holds one draft shown in the drafts box: id, name and cover image, all fixed in the constructor.
 */
package com.evnovo.evnevia.bean;

/**
 * 草稿箱里的食谱
 */
public class RecipeItem {
    /**
     * The id is a String here, unlike the numeric ids of the other recipe types.
     */
    private String id;
    private String name;
    private String coverImg;

    public RecipeItem(String id, String name, String coverImg) {
        this.id = id;
        this.name = name;
        this.coverImg = coverImg;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
