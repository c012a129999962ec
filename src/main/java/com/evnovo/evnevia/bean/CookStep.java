/*
 * Holds one step of a user's recipe draft, its text and picture, with a setter for every field. It
 * is Serializable, so it can travel inside the draft.
 */
package com.evnovo.evnevia.bean;

import java.io.Serializable;

/**
 * 食谱步骤：描述和步骤图片
 */
public class CookStep implements Serializable {
    /**
     * The constructor does not take name, so it stays null until setName is called.
     */
    private String name;
    private String description;
    private String stepPic;

    /**
     * The description and picture path are stored as given; null or empty values are not checked
     * here.
     */
    public CookStep(String description, String stepPic) {
        this.description = description;
        this.stepPic = stepPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStepPic() {
        return stepPic;
    }

    public void setStepPic(String stepPic) {
        this.stepPic = stepPic;
    }
}
