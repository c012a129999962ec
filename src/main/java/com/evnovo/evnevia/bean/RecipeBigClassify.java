/*
 * A top-level recipe category for the sidebar, holding its second-level categories in
 * classifyList.
 */
package com.evnovo.evnevia.bean;

import java.util.List;

public class RecipeBigClassify {
    public long tagClassifyId;
    public int type; // 0 分类图标 1 列表头像
    public String sidebarName;

    public List<RecipeSmallClassify> classifyList;

    @Override
    public String toString() {
        // Prints each small category through RecipeSmallClassify.toString, which gives a nested
        // dump.
        return "RecipeBigClassify{" +
                "tagClassifyId=" + tagClassifyId +
                ", type=" + type +
                ", sidebarName='" + sidebarName + '\'' +
                ", classifyList=" + classifyList +
                '}';
    }
}
