/*
 * Holds one recipe of the recipe channel list: id, name, picture path and whether it goes into the
 * top banner.
 */
package com.evnovo.evnevia.bean;

/**
 * 食谱频道列表里的食谱；advrecipe 的放进顶部广告栏
 */
public class Recipe2 {
    private long id;
    private String name;
    private String iconPath;
    /**
     * advrecipe reads false when never set.
     */
    private boolean advrecipe;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconPath() {
        return iconPath;
    }


    public boolean isAdvrecipe() {
        return advrecipe;
    }
}
