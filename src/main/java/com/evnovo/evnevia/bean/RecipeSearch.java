/*
 * Search result holding the matching recipes and tags. getRecipes returns the field named
 * contents.
 */
package com.evnovo.evnevia.bean;

import java.util.List;

import evnevia.core.bean.Recipe;

/**
 * 菜谱搜索
 */

public class RecipeSearch {
    
    private List<Recipe> contents;
    private List<TagItem> tags;

    public List<Recipe> getRecipes() {
        return contents;
    }

    public List<TagItem> getTags() {
        return tags;
    }
}
