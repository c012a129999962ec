/*
 * A second-level recipe category with id, name, cover image and group type.
 */
package com.evnovo.evnevia.bean;

public class RecipeSmallClassify {
    public long id;
    public String classifyName;
    public String coverImg;
    public String proGroupType;

    @Override
    public String toString() {
        // toString puts quotes around the string fields, so a null field prints as 'null'.
        return "RecipeSmallClassify{" +
                "id=" + id +
                ", classifyName='" + classifyName + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", proGroupType='" + proGroupType + '\'' +
                '}';
    }
}
