/*
 * Plain record of one recipe category: id, tag category name and cover image URL.
 */
package com.evnovo.evnevia.bean;

/**
 * 菜谱分类
 */

public class RecipeClassifyInfo {
    public int id;
    public String tagClassifyName;
    public String coverImg;
}
